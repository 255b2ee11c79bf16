/*
 * Settings screen that shows the app version, opens the password-change and printer-IP screens,
 * and signs the user out. init creates the logout request and setListener registers its callbacks,
 * so init must run before setListener or the listener call would hit a null field. A sign-out tap
 * sends the request. Only on success is the stored login record marked as logged out, the push
 * alias reset and the login screen started through ActivityManager.
 */
package czmy.erp.main.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.network.request.LoginOutRequest;
import czmy.erp.main.ui.activity.KeywordChangeActivity;
import czmy.erp.main.ui.activity.LoginActivity;
import czmy.erp.main.ui.activity.PrinterIpConfigActivity;
import czmy.erp.main.utils.JpushTools;
import czmy.erp.main.utils.UserTools;

public class SettingFragment extends PermissionFragment {
    @Override
    protected int createView() {
        return R.layout.fragment_layout_setting;
    }

    @BindView (R.id.change_pwd_btn)
    Button changePwdBtn;
    @BindView(R.id.change_print_config_btn)
    Button  changePrintConfigBtn;
    @BindView (R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.sign_out_btn)
    Button signOutBtn;

    @Override
    protected void init() {
        // Paints the host activity's status bar white when the fragment is set up.
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        // Created here rather than at the field so it exists before setListener attaches the
        // result listener to it.
        loginOutRequest = new LoginOutRequest();
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the whole host activity rather than just this fragment.
                getActivity().finish();
            }
        });
        changePwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().startActivity(KeywordChangeActivity.class);
            }
        });
        changePrintConfigBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().startActivity(PrinterIpConfigActivity.class);
            }
        });
        signOutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new logout request, and its outcome arrives in the listener
                // registered below.
                loginOutRequest.start();
            }
        });
        loginOutRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                ToastUtils.showShort("登出成功");
                // Reads the saved login record, clears its logged-in flag and writes it back, so
                // the stored state matches the server logout.
                ModelLogin modelLogin = UserTools.getUserLoginInfo(getContext());
                modelLogin.setLogined(false);
                UserTools.updateUserLogin(getContext(), modelLogin);
                JpushTools.setAlias(getContext(),"");
                ActivityManager.getInstance().startActivityDesOther(LoginActivity.class);
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // A server-reported error shows its message as is and leaves the stored login
                // state untouched, so the user stays signed in.
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                // Any other request failure also leaves local login state unchanged.
                ToastUtils.showShort("登出失败");
            }
        });
    }

    private LoginOutRequest loginOutRequest;
    @Override
    protected void loadData() {
        // The version name comes from GloHelper's system parameters and is shown after a fixed
        // label, e.g. "1.2" becomes "版本号:v 1.2".
        String versionName = GloHelper.MySystemParam.getInstance(getContext()).versionName;
        versionTv.setText("版本号:v " + versionName);
    }
}
