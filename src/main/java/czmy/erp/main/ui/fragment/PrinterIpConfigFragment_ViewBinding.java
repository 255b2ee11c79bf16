/*
 * Binds PrinterIpConfigFragment's annotated fields to a given root view and clears them again, in
 * the form ButterKnife uses. The constructor looks up each id and assigns the typed view to the
 * matching field. unbind nulls those fields and drops the target reference.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class PrinterIpConfigFragment_ViewBinding implements Unbinder {
    private PrinterIpConfigFragment target;

    @UiThread
    public PrinterIpConfigFragment_ViewBinding(PrinterIpConfigFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another class,
        // so the layout must contain all six views.
        target.setEscIpEt = Utils.findRequiredViewAsType(source, R.id.set_esc_ip_et, "field 'setEscIpEt'", EditText.class);
        target.setEscPortEt = Utils.findRequiredViewAsType(source, R.id.set_esc_port_et, "field 'setEscPortEt'", EditText.class);
        target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
        target.setLabelIpEt = Utils.findRequiredViewAsType(source, R.id.set_label_ip_et, "field 'setLabelIpEt'", EditText.class);
        target.setLabelPortEt = Utils.findRequiredViewAsType(source, R.id.set_label_port_et, "field 'setLabelPortEt'", EditText.class);
        target.setPrinterNameEdt = Utils.findRequiredViewAsType(source, R.id.set_printer_name_edt, "field 'setPrinterNameEdt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrinterIpConfigFragment target = this.target;
        // Calling unbind twice throws here because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the fragment keeps no views after
        // unbinding.
        target.setEscIpEt = null;
        target.setEscPortEt = null;
        target.saveBtn = null;
        target.setLabelIpEt = null;
        target.setLabelPortEt = null;
        target.setPrinterNameEdt = null;
    }
}
