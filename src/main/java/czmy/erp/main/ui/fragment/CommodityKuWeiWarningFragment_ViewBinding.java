/*
 * Connects CommodityKuWeiWarningFragment to its layout by finding the search field and the
 * horizontal recycler view in the source view and assigning them to the fragment's fields. A
 * missing id or a wrong view type throws IllegalStateException. unbind clears both fields and
 * throws if it is called a second time.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;
import czmy.erp.engine.view.HorizontalRecyclerView;

public class CommodityKuWeiWarningFragment_ViewBinding implements Unbinder {
  private CommodityKuWeiWarningFragment target;

  @UiThread
  public CommodityKuWeiWarningFragment_ViewBinding(CommodityKuWeiWarningFragment target,
      View source) {
    this.target = target;

    target.productSearchEt = Utils.findRequiredViewAsType(source, R.id.product_search_et, "field 'productSearchEt'", EditText.class);
    target.rvProducts = Utils.findRequiredViewAsType(source, R.id.product_info_rv, "field 'rvProducts'", HorizontalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityKuWeiWarningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productSearchEt = null;
    target.rvProducts = null;
  }
}
