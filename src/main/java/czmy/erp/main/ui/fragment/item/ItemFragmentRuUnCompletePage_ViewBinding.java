/*
 * Fills the three view fields of ItemFragmentRuUnCompletePage from an inflated layout and nulls
 * them on unbind, which is why the fragment's handler checks materialRefreshLayout for null.
 */
package czmy.erp.main.ui.fragment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import czmy.erp.R;

public class ItemFragmentRuUnCompletePage_ViewBinding implements Unbinder {
    private ItemFragmentRuUnCompletePage target;

    @UiThread
    public ItemFragmentRuUnCompletePage_ViewBinding(ItemFragmentRuUnCompletePage target, View source) {
        this.target = target;

        // The required, typed lookup reports the field name if the layout lacks this id or the
        // view has another type.
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'imageBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before the fields makes a second unbind throw instead of running again.
        ItemFragmentRuUnCompletePage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleList = null;
        target.materialRefreshLayout = null;
        target.imageBg = null;
    }
}
