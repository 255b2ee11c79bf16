/*
 * Screen whose single content is the commodity warehouse-moved fragment, hosted by the
 * prepare-fragment base activity.
 */
package czmy.erp.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PrepareFragmentActivity;
import czmy.erp.main.ui.fragment.CommodityWareHouseMovedFragment;

public class CommodityWareHouseMovedActivity extends PrepareFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new CommodityWareHouseMovedFragment();
    }
}
