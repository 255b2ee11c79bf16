/*
 * Hosts a WarehouseSearchFragment, but extends PrepareFragmentActivity rather than the
 * PermissionFragmentActivity used by the other screens here.
 */
package czmy.erp.main.ui.activity.scan;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PrepareFragmentActivity;
import czmy.erp.main.ui.fragment.scan.WarehouseSearchFragment;

public class WarehouseSearchActivity extends PrepareFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new WarehouseSearchFragment();
    }
}
