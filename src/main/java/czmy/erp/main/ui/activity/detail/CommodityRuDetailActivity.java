/*
 * Launches the Ru detail screen for result through the ActivityManager singleton. Every launch
 * carries the task-detail item and the ModelRuInfo. The six-argument overload adds a ruInId
 * string, a canType flag and a position type, while the three-argument overload leaves those three
 * keys out of the intent entirely.
 */
package czmy.erp.main.ui.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.fragment.detail.CommodityRuDetailFragment;

public class CommodityRuDetailActivity extends PermissionFragmentActivity {

    @Override
    protected Fragment addFragment() {
        return new CommodityRuDetailFragment();
    }

    /**
     * ruInId is stored under KEY_RUIN_TYPE and ruInfo under KEY_MODEL_TYPE, so the key names do
     * not mirror the parameter names. The receiving side has to read these same keys.
     */
    public static void open(Activity context, ModelTaskTypeDetails item, String ruInId, boolean canType, ModelRuInfo ruInfo, int posType) {
        Intent intent = new Intent(context, CommodityRuDetailActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, item);
        intent.putExtra(Comments.KEY_RUIN_TYPE, ruInId);
        intent.putExtra(Comments.KEY_CAN_TYPE, canType);
        intent.putExtra(Comments.KEY_MODEL_TYPE, ruInfo);
        intent.putExtra(Comments.KEY_POSITION_TYPE, posType);
        ActivityManager.getInstance().startActivityForResult(CommodityRuDetailActivity.class, intent);
    }

    /**
     * Short form for callers that have no ruInId, canType or position to pass.
     */
    public static void open(Activity context, ModelTaskTypeDetails item, ModelRuInfo ruInfo) {
        Intent intent = new Intent(context, CommodityRuDetailActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, item);
        intent.putExtra(Comments.KEY_MODEL_TYPE, ruInfo);
        ActivityManager.getInstance().startActivityForResult(CommodityRuDetailActivity.class, intent);
    }

}
