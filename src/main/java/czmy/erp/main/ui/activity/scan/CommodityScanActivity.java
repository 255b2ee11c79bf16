/*
 * Offers five ways to launch the commodity scan screen for result, all through the ActivityManager
 * singleton and all tagging the intent with a KEY_COMMODITY_TYPE string. Three overloads carry
 * both the uncompleted and completed detail lists, plus either a type id, a product barcode or a
 * warehouse cell number. The other two send only an id or a barcode. KEY_INTENT_BOOLEAN_SCAN is
 * set true on every scan launch and is never written by the plain open calls.
 */
package czmy.erp.main.ui.activity.scan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.fragment.scan.CommodityScanFragment;

import java.io.Serializable;
import java.util.List;

public class CommodityScanActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new CommodityScanFragment();
    }

    /**
     * Casting to Serializable picks that putExtra overload. Each list must be Serializable at
     * runtime, or the cast throws ClassCastException.
     */
    public static void open(Activity context, List<ModelTaskTypeDetails> uncompList,
                            List<ModelTaskTypeDetails> compList, String typeId, String type) {
        Intent intent = new Intent(context, CommodityScanActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, (Serializable) uncompList);
        intent.putExtra(Comments.KEY_COMMODITY_COMP, (Serializable) compList);
        intent.putExtra(Comments.KEY_COMMODITY_ID, typeId);
        intent.putExtra(Comments.KEY_COMMODITY_TYPE, type);
        ActivityManager.getInstance().startActivityForResult(CommodityScanActivity.class, intent);
    }

    /**
     * Sends the same two lists as the list-based open, but keyed by a scanned product barcode
     * instead of a type id, and flagged as a scan.
     */
    public static void openByScan(Activity context, List<ModelTaskTypeDetails> uncompList,
                                  List<ModelTaskTypeDetails> compList, String productBarcode, String type) {
        Intent intent = new Intent(context, CommodityScanActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, (Serializable) uncompList);
        intent.putExtra(Comments.KEY_COMMODITY_COMP, (Serializable) compList);
        intent.putExtra(Comments.KEY_COMMODITY_PRODUCT_BARCODE, productBarcode);
        intent.putExtra(Comments.KEY_COMMODITY_TYPE, type);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, true);
        ActivityManager.getInstance().startActivityForResult(CommodityScanActivity.class, intent);
    }

    /**
     * Scan of a warehouse cell: the cell number goes under its own key and no barcode or type id
     * is set, so the cell number is the only lookup value in this intent.
     */
    public static void openByScanWareHouseCellNo(Activity context, List<ModelTaskTypeDetails> uncompList,
                                                 List<ModelTaskTypeDetails> compList, String cellNo, String type) {
        Intent intent = new Intent(context, CommodityScanActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_UNCOMP, (Serializable) uncompList);
        intent.putExtra(Comments.KEY_COMMODITY_COMP, (Serializable) compList);
        intent.putExtra(Comments.KEY_COMMODITY_PRODUCT_WAREHOUSE_CELLNO, cellNo);
        intent.putExtra(Comments.KEY_COMMODITY_TYPE, type);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, true);
        ActivityManager.getInstance().startActivityForResult(CommodityScanActivity.class, intent);
    }

    /**
     * Sends no lists. KEY_INTENT_BOOLEAN is set true only here and in the barcode-only openByScan,
     * the two overloads that carry no lists.
     */
    public static void open(Activity context, String id, String type) {
        Intent intent = new Intent(context, CommodityScanActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_ID, id);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN, true);
        intent.putExtra(Comments.KEY_COMMODITY_TYPE, type);
        ActivityManager.getInstance().startActivityForResult(CommodityScanActivity.class, intent);
    }

    /**
     * Barcode-only scan launch, the one overload that sets both KEY_INTENT_BOOLEAN and
     * KEY_INTENT_BOOLEAN_SCAN.
     */
    public static void openByScan(Activity context, String productBarcode, String type) {
        Intent intent = new Intent(context, CommodityScanActivity.class);
        intent.putExtra(Comments.KEY_COMMODITY_PRODUCT_BARCODE, productBarcode);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN, true);
        intent.putExtra(Comments.KEY_COMMODITY_TYPE, type);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN_SCAN, true);
        ActivityManager.getInstance().startActivityForResult(CommodityScanActivity.class, intent);
    }
}
