/*
 * Binds the fragment's four annotated view fields from its root view and clears them again on
 * unbind. The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a
 * view is missing or of the wrong type. unbind nulls the stored target and then each field.
 */
package czmy.erp.main.ui.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class CommodityPanDetailFragment_ViewBinding implements Unbinder {
    private CommodityPanDetailFragment target;

    @UiThread
    public CommodityPanDetailFragment_ViewBinding(CommodityPanDetailFragment target, View source) {
        this.target = target;

        target.botButtonLl = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'botButtonLl'", LinearLayout.class);
        target.addBatchBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBatchBtn'", TextView.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityPanDetailFragment target = this.target;
        // Calling unbind a second time throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.botButtonLl = null;
        target.addBatchBtn = null;
        target.commitBtn = null;
        target.trmRecyclerview = null;
    }
}
