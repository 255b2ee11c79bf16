/*
 * Hosts a JianInfoFragment and launches HomeActivity through the ActivityManager singleton each
 * time this activity is destroyed.
 */
package czmy.erp.main.ui.activity.task;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.fragment.task.JianInfoFragment;

public class JianInfoActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new JianInfoFragment();
    }

    @Override
    protected void onDestroy() {
        // Home is requested before super.onDestroy, so the launch is issued ahead of the base
        // class's own teardown.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
