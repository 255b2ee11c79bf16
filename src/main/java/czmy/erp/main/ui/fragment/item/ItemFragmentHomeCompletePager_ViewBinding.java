/*
 * Binds the completed-task pager's list, refresh layout and background image to its layout by id,
 * and unbind nulls them again. That later clearing is why the pager's handler checks the refresh
 * layout for null.
 */
package czmy.erp.main.ui.fragment.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;

import czmy.erp.R;

public class ItemFragmentHomeCompletePager_ViewBinding implements Unbinder {
  private ItemFragmentHomeCompletePager target;

  @UiThread
  public ItemFragmentHomeCompletePager_ViewBinding(ItemFragmentHomeCompletePager target,
      View source) {
    this.target = target;

    // Throws an exception that names the field if the id is absent or the view has a different
    // type.
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recyclerViewList'", RecyclerView.class);
    target.canRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'canRefreshLayout'", CanRefreshLayout.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'imgBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemFragmentHomeCompletePager target = this.target;
    // A second unbind throws rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewList = null;
    target.canRefreshLayout = null;
    target.imgBg = null;
  }
}
