/*
 * Hosts a ShouInfoFragment and opens HomeActivity through the ActivityManager singleton each time
 * this activity is destroyed.
 */
package czmy.erp.main.ui.activity.task;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.fragment.task.ShouInfoFragment;

public class ShouInfoActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new ShouInfoFragment();
    }

    @Override
    protected void onDestroy() {
        // The launch is requested before super.onDestroy, so it happens ahead of the base class's
        // teardown.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
