/*
 * Binds the fragment's four @BindView fields to views in its inflated layout and clears them again
 * on unbind. The constructor looks up each view by id as a required view of the given type, so a
 * missing or wrongly typed view fails at bind time with the field name in the message. unbind
 * nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package czmy.erp.main.ui.fragment.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class CommodityScanFragment_ViewBinding implements Unbinder {
  private CommodityScanFragment target;

  @UiThread
  public CommodityScanFragment_ViewBinding(CommodityScanFragment target, View source) {
    this.target = target;

    target.botButtonLl = Utils.findRequiredViewAsType(source, R.id.bot_ll, "field 'botButtonLl'", LinearLayout.class);
    target.addBatchBtn = Utils.findRequiredViewAsType(source, R.id.add_btn, "field 'addBatchBtn'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    target.trmRecyclerview = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.botButtonLl = null;
    target.addBatchBtn = null;
    target.commitBtn = null;
    target.trmRecyclerview = null;
  }
}
