/*
 * Connects a warning-detail fragment to its inflated layout. The constructor looks up nine views
 * by id and stores each one in a field of the fragment, and unbind later nulls those same fields
 * so the fragment stops holding the views. The constructor must run on the UI thread after the
 * layout exists, and unbind may run only once for each binding.
 */
package czmy.erp.main.ui.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class KuWeiWarningDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. Unbind sets it to null, and that null also marks that
   * unbinding has already happened.
   */
  private KuWeiWarningDetailFragment target;

  @UiThread
  public KuWeiWarningDetailFragment_ViewBinding(KuWeiWarningDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message quotes the field name if the id is missing
    // from the layout or the view has another type. A layout edit that breaks a binding therefore
    // shows up here, at bind time.
    target.productNameTv = Utils.findRequiredViewAsType(source, R.id.product_name_tv, "field 'productNameTv'", TextView.class);
    target.productSpaceTextTv = Utils.findRequiredViewAsType(source, R.id.product_spaceText_tv, "field 'productSpaceTextTv'", TextView.class);
    target.productColorTextTv = Utils.findRequiredViewAsType(source, R.id.product_colorText_tv, "field 'productColorTextTv'", TextView.class);
    target.productUnitTextTv = Utils.findRequiredViewAsType(source, R.id.product_unitText_tv, "field 'productUnitTextTv'", TextView.class);
    target.productBatchNoTextTv = Utils.findRequiredViewAsType(source, R.id.product_batch_no_tv, "field 'productBatchNoTextTv'", TextView.class);
    target.producCellNoTextTv = Utils.findRequiredViewAsType(source, R.id.product_cell_no_tv, "field 'producCellNoTextTv'", TextView.class);
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.save_tv, "field 'saveTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootLayout'", RelativeLayout.class);
    target.productWarningEt = Utils.findRequiredViewAsType(source, R.id.product_warning_num_et, "field 'productWarningEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KuWeiWarningDetailFragment target = this.target;
    // A second unbind finds the target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the old view tree be collected while the fragment object itself
    // may live on until its views are created again.
    target.productNameTv = null;
    target.productSpaceTextTv = null;
    target.productColorTextTv = null;
    target.productUnitTextTv = null;
    target.productBatchNoTextTv = null;
    target.producCellNoTextTv = null;
    target.saveTv = null;
    target.rootLayout = null;
    target.productWarningEt = null;
  }
}
