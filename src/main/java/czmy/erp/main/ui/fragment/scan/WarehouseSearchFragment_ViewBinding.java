/*
 * Binds the five views of the warehouse search layout into the fragment's fields by id, and throws
 * an exception naming the field if an id is missing or holds another view type. unbind clears the
 * target reference first, so a second call throws, and then sets every bound field to null.
 * Because a search reply can come after that, the fragment's success callback checks the text
 * views and the scroll view before using them.
 */
package czmy.erp.main.ui.fragment.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class WarehouseSearchFragment_ViewBinding implements Unbinder {
  private WarehouseSearchFragment target;

  @UiThread
  public WarehouseSearchFragment_ViewBinding(WarehouseSearchFragment target, View source) {
    this.target = target;

    target.commodityCodeTv = Utils.findRequiredViewAsType(source, R.id.commodity_code_tv, "field 'commodityCodeTv'", TextView.class);
    target.commodityNameTv = Utils.findRequiredViewAsType(source, R.id.commodity_name_tv, "field 'commodityNameTv'", TextView.class);
    target.warehouseInfoRv = Utils.findRequiredViewAsType(source, R.id.warehouse_info_rv, "field 'warehouseInfoRv'", RecyclerView.class);
    target.tvShiftingParking = Utils.findRequiredViewAsType(source, R.id.tv_shifting_parking, "field 'tvShiftingParking'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarehouseSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityCodeTv = null;
    target.commodityNameTv = null;
    target.warehouseInfoRv = null;
    target.tvShiftingParking = null;
    target.scrollView = null;
  }
}
