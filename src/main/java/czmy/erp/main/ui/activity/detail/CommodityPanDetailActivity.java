/*
 * Opens the pan detail screen in one of two ways: with a ready task-detail item, or from a scan
 * with a task id and a product barcode. KEY_INTENT_BOOLEAN_SCAN tells the two apart. Both launches
 * go through the ActivityManager singleton's startActivityForResult, so the passed Activity only
 * serves as the intent's context.
 */
package czmy.erp.main.ui.activity.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.fragment.detail.CommodityPanDetailFragment;

public class CommodityPanDetailActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new CommodityPanDetailFragment();
    }

    /**
     * Manual path: the whole item travels in the intent under KEY_COMMODITY_UNCOMP, and no barcode
     * or id is set.
     */
    public static void open(Activity context, ModelTaskTypeDetails item) {
        Intent intent = new Intent(context, CommodityPanDetailActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, item);
        // Set to false explicitly so the fragment treats this as a manual open, with the item
        // passed in.
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, false);
        ActivityManager.getInstance().startActivityForResult(CommodityPanDetailActivity.class, intent);
    }

    /**
     * Scan path: no item is passed, only the task id under KEY_COMMODITY_ID and the barcode, with
     * the scan flag set to true.
     */
    public static void openByScan(Activity context, String taskId, String productBarcode) {
        Intent intent = new Intent(context, CommodityPanDetailActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_PRODUCT_BARCODE, productBarcode);
        intent.putExtra(Comments.KEY_COMMODITY_ID, taskId);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, true);
        ActivityManager.getInstance().startActivityForResult(CommodityPanDetailActivity.class, intent);
    }
}
