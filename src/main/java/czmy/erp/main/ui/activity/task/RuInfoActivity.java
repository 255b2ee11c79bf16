/*
 * Hosts a RuInfoFragment and hands control back to HomeActivity through the ActivityManager
 * singleton on every destroy.
 */
package czmy.erp.main.ui.activity.task;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.fragment.task.RuInfoFragment;

public class RuInfoActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new RuInfoFragment();
    }

    @Override
    protected void onDestroy() {
        // Home is started first and super.onDestroy afterwards, so the launch precedes the base
        // class teardown.
        ActivityManager.getInstance().startActivity(HomeActivity.class);
        super.onDestroy();
    }
}
