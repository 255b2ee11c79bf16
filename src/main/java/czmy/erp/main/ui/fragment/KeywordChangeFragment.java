/*
 * Runs a three-step password change that reuses one text field, one prompt and one button, with
 * STATE recording which step is active. Each tap on the button stores the field's text for the
 * current step, and checkState then moves STATE forward, updates the prompt and clears the field.
 * On the third step, when the second new-password entry equals the first, the old and new
 * passwords are sent through PasswordChangeRequest. That request's success callback moves to the
 * finished state, which opens LoginActivity. setListener attaches its callback to the request that
 * init creates, so init has to run first.
 */
package czmy.erp.main.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.main.network.request.PasswordChangeRequest;
import czmy.erp.main.ui.activity.LoginActivity;

public class KeywordChangeFragment extends PermissionFragment {
   // 原始密码
    private String oldPassword = "";
   // 新密码（一次输入）
    private String firstInput = "";
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    private PasswordChangeRequest passwordChangeRequest;
    private final int STATE_OLD_PWD = 1;
    private final int STATE_FIRST_INPUT = 2;
    private final int STATE_SECOND_INPUT = 3;
    private final int STATE_FINISHED = 4;
    /**
     * The step in progress; it starts at the old-password step and changes only through
     * checkState.
     */
    private int STATE = STATE_OLD_PWD;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_keyword_change;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        mTitleView.setTitleTvNameTxt("修改密码");
        passwordChangeRequest = new PasswordChangeRequest();
    }

    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same field serves every step, so its text means old password, first entry or
                // second entry depending on STATE.
                String inputPassword = passwordEt.getText().toString();
                switch (STATE) {
                    case STATE_OLD_PWD:
                        // The old password is not checked here; any text, even empty, is accepted
                        // and sent only with the final request.
                        oldPassword = inputPassword;
                        checkState(STATE_FIRST_INPUT);
                        break;
                    case STATE_FIRST_INPUT:
                        firstInput = inputPassword;
                        checkState(STATE_SECOND_INPUT);
                        break;
                    case STATE_SECOND_INPUT:
                        // The comparison is exact and case-sensitive; on a mismatch STATE stays at
                        // the second entry and the field is not cleared, so the user can correct
                        // it and tap again while the first entry is kept.
                        if (firstInput.equals(inputPassword)) {
                            passwordChangeRequest.setKeywordChangeParam(oldPassword, firstInput);
                            // STATE stays at the second entry until the request succeeds, so each
                            // further tap sends another request with the same values.
                            passwordChangeRequest.start();
                        } else {
                            ToastUtils.showShort("两次密码输入不一致");
                        }
                        break;
                    // Once STATE_FINISHED is reached, taps do nothing.
                    default:
                        break;
                }
            }
        });
        passwordChangeRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                // Only success leaves the second-entry step; error and failure just show a toast,
                // so the user can tap again with the same entries.
                checkState(STATE_FINISHED);
                ToastUtils.showShort("修改成功");
            }

            @Override
            public void error(Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception exception) {
                ToastUtils.showShort("访问失败，请稍后重试");
            }
        });
    }

    /**
     * STATE is set before the view is updated, so the next tap is already read as the new step;
     * clearing the field stops the previous entry from being submitted again, e.g. after typing
     * "abc" as the old password the field is empty for the first new entry.
     */
    public void checkState(int state) {
        STATE = state;
        switch (state) {
            case STATE_OLD_PWD:
                descTv.setText("请输入登录账户的原密码");
                break;
            case STATE_FIRST_INPUT:
                // 新密码
                descTv.setText("请输入新密码");
                passwordEt.setText("");
                break;
            case STATE_SECOND_INPUT:
                // 再次输入
                descTv.setText("请再次输入");
                passwordEt.setText("");
                break;
            case STATE_FINISHED:
                // 修改完成
                ActivityManager.getInstance().startActivity(LoginActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void loadData() {

    }
}
