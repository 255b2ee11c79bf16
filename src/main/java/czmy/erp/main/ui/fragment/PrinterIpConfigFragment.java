/*
 * Lets the user set a printer name and the receipt (ESC) printer's IP and port. The name is stored
 * in the default SPUtils store, while the IP and port go into a separate preferences file whose
 * name and keys come from PrinterPiaoServiceConnect. loadData fills the fields from those stores,
 * and saving writes them back and then has the printer connection reset. The label IP and port
 * fields are bound but are neither loaded nor saved by the code shown.
 */
package czmy.erp.main.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.fragment.PrepareFragment;
import czmy.erp.engine.manager.SharedPreferenceManager;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.main.constanse.Constant;
import czmy.erp.print.jiabo.piao.PrinterPiaoServiceConnect;

public class PrinterIpConfigFragment extends PrepareFragment implements View.OnClickListener {
    /**
     * Holds the printer name read in loadData; saving reads the field, not this value.
     */
    String name;
    @BindView(R.id.set_esc_ip_et)
    EditText setEscIpEt;
    @BindView(R.id.set_esc_port_et)
    EditText setEscPortEt;
    @BindView(R.id.save_btn)
    Button saveBtn;
    @BindView(R.id.set_label_ip_et)
    EditText setLabelIpEt;
    @BindView(R.id.set_label_port_et)
    EditText setLabelPortEt;
    @BindView(R.id.set_printer_name_edt)
    EditText setPrinterNameEdt;

    @Override
    protected int createView() {
        return R.layout.fragment_printer_ip_config;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
    }

    @Override
    protected void setListener() {
        saveBtn.setOnClickListener(this);
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadData() {
        // An empty string is shown when no name has been saved.
        name = SPUtils.getInstance().getString(Constant.PRINTER_NAME, "");
        setPrinterNameEdt.setText(name);
        setEscIpEt.setText(SharedPreferenceManager.HandleSharedPre.getStringFromSp(getContext(), PrinterPiaoServiceConnect.SP_PRINTER_CONFIG_NAME, PrinterPiaoServiceConnect.SP_PRINTER_ESC_IP_CONFIG_KEY, ""));
        int escPort = SharedPreferenceManager.HandleSharedPre.getIntFromSp(getContext(), PrinterPiaoServiceConnect.SP_PRINTER_CONFIG_NAME, PrinterPiaoServiceConnect.SP_PRINTER_ESC_PORT_CONFIG_KEY, 0);
        // A stored port of 0 means "not set" and is shown as an empty field, e.g. 9100 appears as
        // "9100" but 0 appears as "".
        setEscPortEt.setText(escPort == 0 ? "" : String.valueOf(escPort));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Only the name is required; the IP and port may be left empty.
                if (TextUtils.isEmpty(setPrinterNameEdt.getText())) {
                    ToastUtils.showShort("打印机名称不能为空");
                } else {
                    // The port text is parsed with Integer.parseInt, so it has to be a decimal
                    // int; an empty port is stored as 0, matching the check in loadData.
                    SPUtils.getInstance().put(Constant.PRINTER_NAME, setPrinterNameEdt.getText().toString());
                    // 小票打印机地址，PrinterPiaoServiceConnect 从这里读取，并立即重连
                    getContext().getSharedPreferences(PrinterPiaoServiceConnect.SP_PRINTER_CONFIG_NAME, Context.MODE_PRIVATE).edit()
                            .putString(PrinterPiaoServiceConnect.SP_PRINTER_ESC_IP_CONFIG_KEY, setEscIpEt.getText().toString())
                            .putInt(PrinterPiaoServiceConnect.SP_PRINTER_ESC_PORT_CONFIG_KEY, TextUtils.isEmpty(setEscPortEt.getText()) ? 0 : Integer.parseInt(setEscPortEt.getText().toString()))
                            .apply();
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a read made here already sees the new IP and port.
                    PrinterPiaoServiceConnect.getInstance().resetEscIp();
                    ToastUtils.showShort("打印机名称保存成功");
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
