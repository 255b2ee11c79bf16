/*
 * Links the fragment's three view fields to views found by id in its layout, and sets them back to
 * null on unbind.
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

public class ItemFragmentPanCompletePage_ViewBinding implements Unbinder {
  private ItemFragmentPanCompletePage target;

  @UiThread
  public ItemFragmentPanCompletePage_ViewBinding(ItemFragmentPanCompletePage target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.recycle_list, "field 'recycleList'", RecyclerView.class);
    target.materialRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'materialRefreshLayout'", MaterialRefreshLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFragmentPanCompletePage target = this.target;
    // target is cleared right after this check, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Late network callbacks then find imageBg null, and the fragment skips updating the
    // background.
    target.recycleList = null;
    target.materialRefreshLayout = null;
    target.imageBg = null;
  }
}
