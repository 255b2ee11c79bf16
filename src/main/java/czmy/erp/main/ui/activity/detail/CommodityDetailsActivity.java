/*
 * Builds launch intents for a screen that shows a CommodityDetailsFragment, in two forms: a list
 * of task details with a selected position, or a single id marked by KEY_INTENT_BOOLEAN set to
 * true. Both overloads start the activity directly from the caller's context, so neither asks for
 * a result.
 */
package czmy.erp.main.ui.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.fragment.detail.CommodityDetailsFragment;

import java.io.Serializable;
import java.util.List;

public class CommodityDetailsActivity extends PermissionFragmentActivity {

    @Override
    protected Fragment addFragment() {
        return new CommodityDetailsFragment();
    }

    public static void open(Context context, List<ModelTaskTypeDetails> details, int pos) {
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra(Comments.KEY_INTENT_INT, pos);
        // The cast picks the Serializable putExtra overload. If the list's runtime class is not
        // Serializable, the cast throws ClassCastException here.
        intent.putExtra(Comments.KEY_INTENT_OBJECT, (Serializable) details);
        context.startActivity(intent);
    }

    public static void open(Context context, String id) {
        Intent intent = new Intent(context, CommodityDetailsActivity.class);
        intent.putExtra(Comments.KEY_INTENT_STRING, id);
        intent.putExtra(Comments.KEY_INTENT_BOOLEAN, true);
        context.startActivity(intent);
    }
}
