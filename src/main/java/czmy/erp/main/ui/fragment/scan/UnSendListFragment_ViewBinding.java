/*
 * Binds the four views of the fragment's layout into its annotated fields by id, and clears them
 * again when unbind is called. Each lookup throws an exception naming the field if the id is
 * absent or holds another view type. unbind drops the target reference first, so a second call
 * throws instead of clearing twice. After unbind the fragment's view fields are null, which is why
 * its callbacks check recycleList and canRefreshLayout.
 */
package czmy.erp.main.ui.fragment.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;

import czmy.erp.R;
import czmy.erp.engine.view.TitleView;

public class UnSendListFragment_ViewBinding implements Unbinder {
  private UnSendListFragment target;

  @UiThread
  public UnSendListFragment_ViewBinding(UnSendListFragment target, View source) {
    this.target = target;

    target.framTitleView = Utils.findRequiredViewAsType(source, R.id.fram_title_view, "field 'framTitleView'", TitleView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'imageBg'", ImageView.class);
    target.recycleList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'recycleList'", RecyclerView.class);
    target.canRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'canRefreshLayout'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnSendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framTitleView = null;
    target.imageBg = null;
    target.recycleList = null;
    target.canRefreshLayout = null;
  }
}
