/*
 * Hosts a YiInfoFragment and returns to HomeActivity through the ActivityManager singleton
 * whenever this activity is destroyed.
 */
package czmy.erp.main.ui.activity.task;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.fragment.task.YiInfoFragment;

public class YiInfoActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new YiInfoFragment();
    }

    @Override
    protected void onDestroy() {
        // HomeActivity is started before super.onDestroy, ahead of the base class teardown.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
