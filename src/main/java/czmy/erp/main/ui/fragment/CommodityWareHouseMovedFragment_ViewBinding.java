/*
 * Connects the five view fields of CommodityWareHouseMovedFragment to views found by id under a
 * root view, and nulls them all on unbind. ButterKnife's required lookup fails at once if a view
 * is missing or has the wrong type.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class CommodityWareHouseMovedFragment_ViewBinding implements Unbinder {

    private CommodityWareHouseMovedFragment target;

    @UiThread
    public CommodityWareHouseMovedFragment_ViewBinding(CommodityWareHouseMovedFragment target, View source) {
        this.target = target;
        target.commodityNameTv = Utils.findRequiredViewAsType(source, R.id.commodity_name_tv, "field 'commodityNameTv'", TextView.class);
        target.yichuWarehouseEt = Utils.findRequiredViewAsType(source, R.id.yichu_warehouse_et, "field 'yichuWarehouseEt'", EditText.class);
        target.yichuCountEt = Utils.findRequiredViewAsType(source, R.id.yichu_count_et, "field 'yichuCountEt'", EditText.class);
        target.yiruWarehouseEt = Utils.findRequiredViewAsType(source, R.id.yiru_warehouse_et, "field 'yiruWarehouseEt'", EditText.class);
        target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityWareHouseMovedFragment target = this.target;
        // The target is cleared first, so unbinding twice throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.commodityNameTv = null;
        target.yichuWarehouseEt = null;
        target.yichuCountEt = null;
        target.yiruWarehouseEt = null;
        target.commitBtn = null;
    }
}
