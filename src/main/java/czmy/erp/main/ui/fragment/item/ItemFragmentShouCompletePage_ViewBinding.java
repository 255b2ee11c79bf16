/*
 * Attaches the fragment's three view fields to views in its inflated layout, looked up by id, and
 * clears them again on unbind. Each lookup is required and typed, so a missing or mistyped view
 * fails with an exception naming the field.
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

public class ItemFragmentShouCompletePage_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; a null value means the bindings have been
     * released.
     */
    private ItemFragmentShouCompletePage target;

    @UiThread
    public ItemFragmentShouCompletePage_ViewBinding(ItemFragmentShouCompletePage target, View source) {
        this.target = target;

        // The view is found by id inside source and cast to the field's type; a failed lookup
        // throws instead of leaving a null field.
        target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
        target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'imageBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemFragmentShouCompletePage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields makes a second unbind call hit the
        // exception above.
        this.target = null;

        target.recycleList = null;
        target.materialRefreshLayout = null;
        target.imageBg = null;
    }
}
