/*
 * Butter Knife binding for the dialog: it assigns the edit field and the cancel and sure text
 * views from a root view, and sets them back to null on unbind.
 */
package czmy.erp.main.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class SearchRuDialog_ViewBinding implements Unbinder {
  private SearchRuDialog target;

  @UiThread
  public SearchRuDialog_ViewBinding(SearchRuDialog target) {
    // Uses the dialog window's decor view as the root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchRuDialog_ViewBinding(SearchRuDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRuDialog target = this.target;
    // Unbinding a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
