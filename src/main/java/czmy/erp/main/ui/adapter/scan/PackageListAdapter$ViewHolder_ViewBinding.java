/*
 * Connects a PackageListAdapter.ViewHolder to its two text views by looking them up by id in the
 * row view, and clears those references again on unbind.
 */
package czmy.erp.main.ui.adapter.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class PackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PackageListAdapter.ViewHolder target;

  @UiThread
  public PackageListAdapter$ViewHolder_ViewBinding(PackageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // row or the view has another type.
    target.tv_show_goods = Utils.findRequiredViewAsType(source, R.id.tv_show_goods, "field 'tv_show_goods'", TextView.class);
    target.tv_show_num = Utils.findRequiredViewAsType(source, R.id.tv_show_num, "field 'tv_show_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListAdapter.ViewHolder target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_show_goods = null;
    target.tv_show_num = null;
  }
}
