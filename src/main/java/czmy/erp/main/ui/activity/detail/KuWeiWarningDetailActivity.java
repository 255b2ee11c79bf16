/*
 * Hosts a KuWeiWarningDetailFragment by returning a fresh instance from addFragment, and adds no
 * intent keys or launch helper of its own.
 */
package czmy.erp.main.ui.activity.detail;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.main.ui.fragment.detail.KuWeiWarningDetailFragment;

public class KuWeiWarningDetailActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new KuWeiWarningDetailFragment();
    }
}
