/*
 * Binds the fragment's four layout views, the bottom bar, add button, save button and recycler,
 * from the root view into its fields, failing if any is missing. unbind nulls them again. The
 * header views are not bound here, since the fragment finds them itself.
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

public class CommodityRuDetailFragment_ViewBinding implements Unbinder {
    private CommodityRuDetailFragment target;

    @UiThread
    public CommodityRuDetailFragment_ViewBinding(CommodityRuDetailFragment target, View source) {
        this.target = target;

        target.botButtonLl = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'botButtonLl'", LinearLayout.class);
        target.addBatchBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBatchBtn'", TextView.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityRuDetailFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.botButtonLl = null;
        target.addBatchBtn = null;
        target.commitBtn = null;
        target.trmRecyclerview = null;
    }
}
