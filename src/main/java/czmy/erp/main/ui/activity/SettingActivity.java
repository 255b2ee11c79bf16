/*
 * Screen whose single content is the setting fragment, hosted by the permission-fragment base
 * activity.
 */
package czmy.erp.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.main.ui.fragment.SettingFragment;

public class SettingActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new SettingFragment();
    }
}
