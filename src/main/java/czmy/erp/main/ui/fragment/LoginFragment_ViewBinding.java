/*
 * Binds LoginFragment's annotated view fields to a given root view and clears them again, in the
 * form ButterKnife uses. The constructor looks up each id in the source view and assigns the
 * result to the matching field. unbind sets the same fields to null and drops the target
 * reference.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class LoginFragment_ViewBinding implements Unbinder {
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted field name appears in that error.
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_iv, "field 'logoIv'", ImageView.class);
        target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.login_name_et, "field 'loginNameEt'", EditText.class);
        target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
        target.loginTenantSp = Utils.findRequiredViewAsType(source, R.id.login_tenant_sp, "field 'loginTenantSp'", Spinner.class);
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
        target.accountDel = Utils.findRequiredViewAsType(source, R.id.account_del_imageView, "field 'accountDel'", ImageView.class);
        target.passwordDel = Utils.findRequiredViewAsType(source, R.id.password_del_imageView, "field 'passwordDel'", ImageView.class);
        target.containerRl = Utils.findRequiredViewAsType(source, R.id.container_rl, "field 'containerRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginFragment target = this.target;
        // A second unbind call fails here because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the binding no longer holds the
        // fragment.
        this.target = null;

        target.logoIv = null;
        target.loginNameEt = null;
        target.loginPasswordEt = null;
        target.loginTenantSp = null;
        target.loginBtn = null;
        target.accountDel = null;
        target.passwordDel = null;
        target.containerRl = null;
    }
}
