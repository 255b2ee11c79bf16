/*
 * Hosts an UnSendListFragment by returning a new instance from addFragment, with no launch helper
 * or intent keys.
 */
package czmy.erp.main.ui.activity.scan;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.main.ui.fragment.scan.UnSendListFragment;

public class UnSendListActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new UnSendListFragment();
    }
}
