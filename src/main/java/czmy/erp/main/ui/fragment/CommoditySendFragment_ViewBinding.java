/*
 * Connects the nine view fields of CommoditySendFragment to views found by id under a root view,
 * and clears them again on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which
 * fails at once if a view is missing or has the wrong type. The fragment's listeners and reload
 * use these fields directly, so they must be bound before any of that code runs.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class CommoditySendFragment_ViewBinding implements Unbinder {

    private CommoditySendFragment target;

    @UiThread
    public CommoditySendFragment_ViewBinding(CommoditySendFragment target, View source) {
        this.target = target;
        target.ensureSendTv = Utils.findRequiredViewAsType(source, R.id.ensure_send_tv, "field 'ensureSendTv'", TextView.class);
        target.outkuNumbTv = Utils.findRequiredViewAsType(source, R.id.outku_numb_tv, "field 'outkuNumbTv'", TextView.class);
        target.baoguoCountTv = Utils.findRequiredViewAsType(source, R.id.baoguo_count_tv, "field 'baoguoCountTv'", TextView.class);
        target.usernameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'usernameTv'", TextView.class);
        target.sendateTv = Utils.findRequiredViewAsType(source, R.id.sendate_tv, "field 'sendateTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.usnameDefTv = Utils.findRequiredViewAsType(source, R.id.usname_def_tv, "field 'usnameDefTv'", TextView.class);
        target.sdateDefTv = Utils.findRequiredViewAsType(source, R.id.sdate_def_tv, "field 'sdateDefTv'", TextView.class);
        target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommoditySendFragment target = this.target;
        // A second unbind throws, because the target reference is nulled before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ensureSendTv = null;
        target.outkuNumbTv = null;
        target.baoguoCountTv = null;
        target.usernameTv = null;
        target.sendateTv = null;
        target.addressTv = null;
        target.usnameDefTv = null;
        target.sdateDefTv = null;
        target.rvPackage = null;
    }
}
