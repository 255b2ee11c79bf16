package czmy.erp.main.ui.fragment;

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
import czmy.erp.engine.statusbar.StatusBarCompat;

public class PrinterIpConfigFragment extends PrepareFragment implements View.OnClickListener {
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
        name = SPUtils.getInstance().getString("PRINTER_NAME", "");
        setPrinterNameEdt.setText(name);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                if (TextUtils.isEmpty(setPrinterNameEdt.getText())) {
                    ToastUtils.showShort("打印机名称不能为空");
                } else {
                    SPUtils.getInstance().put("PRINTER_NAME", setPrinterNameEdt.getText().toString());
                    ToastUtils.showShort("打印机名称保存成功");
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
    }
}
