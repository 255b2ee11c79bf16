/*
 * Butter Knife binding for the fragment: it assigns the description text, the password field and
 * the confirm button from a root view, and clears them again on unbind.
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

public class KeywordChangeFragment_ViewBinding implements Unbinder {
  private KeywordChangeFragment target;

  @UiThread
  public KeywordChangeFragment_ViewBinding(KeywordChangeFragment target, View source) {
    this.target = target;

    // There is no single-argument constructor, so the caller supplies the fragment's inflated
    // root. A missing or mistyped id throws, and names the field in the message.
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.sureBtn = Utils.findRequiredViewAsType(source, R.id.sure_btn, "field 'sureBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordChangeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descTv = null;
    target.passwordEt = null;
    target.sureBtn = null;
  }
}
