/*
 * Hosts a PanInfoFragment and starts HomeActivity through the ActivityManager singleton whenever
 * this activity is destroyed.
 */
package czmy.erp.main.ui.activity.task;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.fragment.task.PanInfoFragment;

public class PanInfoActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new PanInfoFragment();
    }

    @Override
    protected void onDestroy() {
        // The Home launch is issued before super.onDestroy runs, ahead of the base class teardown.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
