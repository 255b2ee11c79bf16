/*
 * Butter Knife binding that assigns the fragment's change-password and print-config buttons, its
 * version text and its sign-out button from a root view, then clears all four on unbind.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The four lookups run in order, so if one throws on a missing or mistyped id, the fields
    // bound before it stay assigned and the later ones stay unset.
    target.changePwdBtn = Utils.findRequiredViewAsType(source, R.id.change_pwd_btn, "field 'changePwdBtn'", Button.class);
    target.changePrintConfigBtn = Utils.findRequiredViewAsType(source, R.id.change_print_config_btn, "field 'changePrintConfigBtn'", Button.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
    target.signOutBtn = Utils.findRequiredViewAsType(source, R.id.sign_out_btn, "field 'signOutBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding twice throws, because the first call clears target.
    this.target = null;

    // After unbind these fields are null, so fragment code that runs once the view is gone must
    // check them first.
    target.changePwdBtn = null;
    target.changePrintConfigBtn = null;
    target.versionTv = null;
    target.signOutBtn = null;
  }
}
