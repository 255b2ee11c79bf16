/*
 * Drives the login screen: get permissions, set up the requests, fetch the account's tenant list,
 * then log in with a chosen tenant. On API level M and above, init asks for storage and
 * phone-state permissions, and only after they are granted does initRequestParam create the
 * requests, the tenant dialog presenter and the spinner adapter. Until then loginRequest and
 * loginTenantDialogPresenter stay null, and onResume, login and the delayed auto-login all check
 * for that. Typing in either field re-arms a one-second debounce on reqHandler that fetches the
 * tenants for the entered name and password; those tenants fill the spinner and the dialog.
 * Choosing a tenant in the dialog starts the login request, whose success saves the credentials
 * with UserTools for the next auto-login and opens HomeActivity.
 */
package czmy.erp.main.ui.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;

import cn.jpush.android.api.TagAliasCallback;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.receivedata.login.ModelTenantAccount;
import czmy.erp.main.network.request.LoginRequest;
import czmy.erp.main.network.request.LoginTenantRequest;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.adapter.spinner.LoginSpinnerAdapter;
import czmy.erp.main.ui.presenter.LoginTenantDialogPresenter;
import czmy.erp.main.utils.JpushTools;
import czmy.erp.main.utils.UserTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LoginFragment extends PermissionFragment {
    @BindView(R.id.logo_iv)
    ImageView logoIv;
    @BindView(R.id.login_name_et)
    EditText loginNameEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;
    @BindView(R.id.login_tenant_sp)
    Spinner loginTenantSp;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.account_del_imageView)
    ImageView accountDel;
    @BindView(R.id.password_del_imageView)
    ImageView passwordDel;
    @BindView(R.id.container_rl)
    RelativeLayout containerRl;
    private LoginSpinnerAdapter loginSpinnerAdapter;
    // 获取租户列表的请求
    private LoginTenantRequest loginTenantRequest;
    // 登录的请求
    private LoginRequest loginRequest;
    private List<ModelTenantAccount> loginSpinnerList;
    // 请求Message.what.
    private static final int REQUEST_TENANT = 100;
    // 弹窗窗口.
    private LoginTenantDialogPresenter loginTenantDialogPresenter;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_login;
    }
    /**
     * Request permissions.
     */
    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    void requestPermissions() {
        // If both permissions are already held, setup runs at once with no prompt.
        if (PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)) {
            initRequestParam();
        } else {
            PermissionUtils.
                    permission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_PHONE_STATE)
                    .rationale(new PermissionUtils.OnRationaleListener() {
                        // When the library decides a rationale is due, the user is sent to the
                        // app's settings page rather than asked again, and onResume completes
                        // setup once they come back with the permissions granted.
                        @Override
                        public void rationale(final ShouldRequest shouldRequest) {
                            ToastUtils.showShort("请授予相关权限");
                            showSystemAppDetailsPage();
                        }
                    })
                    .callback(new PermissionUtils.SimpleCallback() {

                        @Override
                        public void onGranted() {
                            // Setup runs here only after the permission dialog grants both
                            // permissions.
                            initRequestParam();
                        }

                        @Override
                        public void onDenied() {
                            // The callback can arrive after the fragment has left its activity, in
                            // which case there is nothing to toast or finish.
                            if (getActivity() == null) {
                                return;
                            }
                            ToastUtils.showShort("请授予相关权限");
                            getActivity().finish();
                        }
                    })
                    .request();
        }
    }

    /**
     * Creates every request and UI helper that the rest of the fragment checks for null, so
     * nothing else works until this has run.
     */
    private void initRequestParam() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        loginTenantRequest = new LoginTenantRequest();
        loginRequest = new LoginRequest();
        // The dialog presenter is created here rather than at field time, so login() treats a null
        // presenter as meaning setup has not happened.
        loginTenantDialogPresenter = new LoginTenantDialogPresenter(getContext());
        loginSpinnerList = new ArrayList<>();
        loginSpinnerAdapter = new LoginSpinnerAdapter(getContext(), loginSpinnerList);
        loginTenantSp.setAdapter(loginSpinnerAdapter);
        // setRequestCallback dereferences all three objects created above, so it has to come last.
        setRequestCallback();
    }

    @Override
    public void onResume() {
        // The null check on loginRequest keeps a second resume from rebuilding the requests and
        // dropping their callbacks.
        super.onResume();
        // Back from the app's settings page, where the permissions may have been granted.
        if (loginRequest == null && PermissionUtils.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE)) {
            initRequestParam();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending message and runnable stops a queued tenant fetch or the delayed
        // auto-login from touching views after the fragment is destroyed.
        reqHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void init() {
        // Below M, permissions are granted at install time, so setup can run directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            initRequestParam();
        }
    }

    /**
     * Launch the application settings interface.
     * 授权设置
     */
    private void showSystemAppDetailsPage() {
        // Opens the system details page for this app, identified by a "package:" URI built from
        // the package name.
        Intent intent = new Intent();
        if (getActivity() == null) {
            return;
        }
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void setListener() {
        loginNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field has text.
                if (TextUtils.isEmpty(loginNameEt.getText())) {
                    accountDel.setVisibility(View.GONE);
                } else {
                    accountDel.setVisibility(View.VISIBLE);
                }
            }

            /**
             * 输入改变监听，如果已经输入了密码、账号，则向服务器请求租户信息
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including programmatic setText calls, re-arms the tenant-fetch
                // debounce.
                requestAccount();
            }
        });
        loginPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(loginPasswordEt.getText())) {
                    passwordDel.setVisibility(View.GONE);
                } else {
                    passwordDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                requestAccount();

            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        accountDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field also fires its watcher, which hides the icon and runs the
                // name/password check.
                loginNameEt.setText("");
            }
        });
        passwordDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPasswordEt.setText("");
            }
        });
    }

    /**
     * 设置推送别名
     * @param userId 用户id
     */
    private void setJpushAlias(final String userId) {
        // The alias is the user id with hyphens removed and lowercased, e.g. "AB-12-CD" becomes
        // "ab12cd".
        JpushTools.setAlias(getContext(), userId.replaceAll("-", "").toLowerCase(), new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                GloHelper.logD(LoginFragment.class, "设置别名成功:" + userId.replaceAll("-", ""));
            }
        });
    }

    /**
     * Wires the two request callbacks and the tenant choice in the dialog; it has to run after the
     * objects are created in initRequestParam.
     */
    private void setRequestCallback() {
        // 租户列表的回调
        loginTenantRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataListT<ModelTenantAccount>>() {
            @Override
            public void success(NetDataListT<ModelTenantAccount> object) {
                // The list is cleared and refilled in place because the spinner adapter holds this
                // same list instance; a null result leaves it empty.
                ArrayList<ModelTenantAccount> result = object.getResult();
                loginSpinnerList.clear();
                if (result != null) {
                    loginSpinnerList.addAll(result);
                }
                loginSpinnerAdapter.notifyDataSetChanged();
                // The dialog receives the raw result, which may be null, not the filled spinner
                // list.
                loginTenantDialogPresenter.setList(result);
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception exception) {
                ToastUtils.showShort("访问失败.");
            }
        });
        loginRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelLogin>>() {
            @Override
            public void success(NetDataT<ModelLogin> object) {
                ModelLogin result = object.getResult();
                // A missing result or an empty token counts as failure, and nothing is saved.
                if (result == null) {
                    ToastUtils.showShort("没有返回信息，登录失败.");
                    return;
                }
                String token = result.getToken();
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.showShort("token为空，登录失败.");
                    return;
                }
                ToastUtils.showShort("登录成功");
                // 设置别名
                setJpushAlias(result.getUserId());
                // 设置为已登录
                result.setLogined(true);
                // 保存登录信息，用于再次登录使用
                result.setUserName(loginRequest.getLoginParam().getUserName());
                // The saved name, password and tenant come from the request's parameters, not from
                // the fields, so they match what the server accepted; loadData reads them back for
                // auto-login.
                result.setPassword(loginRequest.getLoginParam().getPassword());
                result.setTenantId(loginRequest.getLoginParam().getTenantId());
                UserTools.updateUserLogin(getContext(), result);
                GloHelper.logD(LoginFragment.class, "保存登录信息");
                // The dialog is dismissed before navigating; on the auto-login path it may not
                // have been shown at all.
                loginTenantDialogPresenter.getDialog().dismiss();
                ActivityManager.getInstance().startActivity(HomeActivity.class);
                getActivity().finish();
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort("登录错误:" + error.getMessage());
            }

            @Override
            public void failed(Exception exception) {
                ToastUtils.showShort("登录失败");
            }
        });
        loginTenantDialogPresenter.setOnClickTenantListener(new LoginTenantDialogPresenter.OnClickTenantListener() {
            @Override
            public void click(ModelTenantAccount account) {
                // A null tenant is reported and no request is sent.
                if (account == null) {
                    ToastUtils.showShort("account为空");
                    return;
                }
                // The current field texts are used, which may differ from the values used to fetch
                // the tenant list if the user edited them afterwards.
                loginRequest.setLoginParam(loginNameEt.getText().toString(), loginPasswordEt.getText().toString(), account.getTenantId());
                loginRequest.start();
            }
        });
    }

    @Override
    protected void loadData() {
        ModelLogin model = UserTools.getUserLoginInfo(getContext());
        final String userName = model.getUserName();
        final String password = model.getPassword();
        final String tenantId = model.getTenantId();
        // Filling the name fires its watcher; with the password still empty, checkNamePwd returns
        // false without a toast, so no tenant fetch is queued.
        loginNameEt.setText(userName);
        // 延迟自动登录
        reqHandler.postDelayed(new Runnable() {
            // The 500 ms delay lets permission setup finish on devices where it is already
            // granted.
            @Override
            public void run() {
                // 已登录过则用保存的信息自动登录，否则只填入保存的密码
                if (model.isLogined() && loginRequest != null) {
                    // loginRequest is still null if permissions have not been granted yet, and
                    // then only the saved password is filled in, even for an account that was
                    // logged in before.
                    loginRequest.setLoginParam(userName, password, tenantId);
                    loginRequest.start();
                } else {
                    loginPasswordEt.setText(password);
                }
            }
        }, 500);
    }

    /**
     * 延迟请求网络，防抖.
     */
    private final Handler reqHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the name is checked again here; the password could have been cleared after the
            // message was queued. Returning false has no effect because the Handler's own
            // handleMessage does nothing.
            if (msg.what != REQUEST_TENANT || loginTenantRequest == null || TextUtils.isEmpty(loginNameEt.getText().toString())) {
                return false;
            }
            loginTenantRequest.setNamePwd(loginNameEt.getText().toString(), loginPasswordEt.getText().toString());
            loginTenantRequest.start();
            return false;
        }
    });

    /**
     * 发送请求延迟1秒，防抖.
     */
    private void requestAccount() {
        // Removing the pending message before posting a new one means only the last of several
        // quick edits fires, 1000 ms after the final keystroke; e.g. typing "abc" quickly queues
        // three messages but runs one fetch.
        if (checkNamePwd()) {
            reqHandler.removeMessages(REQUEST_TENANT);
            reqHandler.sendEmptyMessageDelayed(REQUEST_TENANT, 1000);
        }
    }

    private void login() {
        // Nothing is set up until the permissions are granted, so a tap asks for them again.
        if (loginTenantDialogPresenter == null) {
            // Calling init again repeats the permission request, or runs setup directly below M.
            init();
            return;
        }
        loginTenantDialogPresenter.show();
    }

    /**
     * Decides whether a tenant fetch may be queued: both fields empty gives a toast and false, a
     * name with no password gives false silently (the password is still being typed), a password
     * with no name gives a toast and false, and only both filled gives true; because the watchers
     * call it, these toasts can appear while the user is typing or clearing.
     */
    private boolean checkNamePwd() {
        String username = loginNameEt.getText().toString();
        String password = loginPasswordEt.getText().toString();
        if (TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入账号和密码");
            return false;
        } else if (!TextUtils.isEmpty(username) && TextUtils.isEmpty(password)) {
            return false;
        } else if (TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            ToastUtils.showShort("请输入账号");
            return false;
        } else {
            return true;
        }

    }

}
