/*
 * ButterKnife view binding for CommodityDetailsFragment. The constructor finds each view by id
 * inside the source view, checks its type and assigns it to the matching fragment field. unbind
 * sets all those fields back to null. One binding is meant to be unbound only once.
 */
package czmy.erp.main.ui.fragment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class CommodityDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind, and null here marks the bindings as already cleared.
   */
  private CommodityDetailsFragment target;

  @UiThread
  public CommodityDetailsFragment_ViewBinding(CommodityDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException, quoting the field description, when
    // the id is missing from source or the view has another type, so a layout without any of these
    // ids fails at bind time.
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_btn, "field 'commitBtn'", TextView.class);
    target.comImg = Utils.findRequiredViewAsType(source, R.id.com_img, "field 'comImg'", ImageView.class);
    target.imgCount = Utils.findRequiredViewAsType(source, R.id.img_count, "field 'imgCount'", TextView.class);
    target.imgRl = Utils.findRequiredViewAsType(source, R.id.img_rl, "field 'imgRl'", RelativeLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodity_name, "field 'commodityName'", TextView.class);
    target.commoditySpec = Utils.findRequiredViewAsType(source, R.id.commodity_spec, "field 'commoditySpec'", TextView.class);
    target.commodityUnit = Utils.findRequiredViewAsType(source, R.id.commodity_unit, "field 'commodityUnit'", TextView.class);
    target.commodityColor = Utils.findRequiredViewAsType(source, R.id.commodity_color, "field 'commodityColor'", TextView.class);
    target.commodityQuanity = Utils.findRequiredViewAsType(source, R.id.commodity_quanity, "field 'commodityQuanity'", TextView.class);
    target.commodityBatch = Utils.findRequiredViewAsType(source, R.id.commodity_batch, "field 'commodityBatch'", TextView.class);
    target.commodityShiji = Utils.findRequiredViewAsType(source, R.id.commodity_shiji, "field 'commodityShiji'", TextView.class);
    target.commodityShijiEt = Utils.findRequiredViewAsType(source, R.id.commodity_shiji_et, "field 'commodityShijiEt'", EditText.class);
    target.frameLl = Utils.findRequiredViewAsType(source, R.id.frame_ll, "field 'frameLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsFragment target = this.target;
    // A second unbind call fails fast instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding no longer points at the fragment either.
    this.target = null;

    // Dropping every view reference lets the fragment outlive its views without holding them.
    target.commitBtn = null;
    target.comImg = null;
    target.imgCount = null;
    target.imgRl = null;
    target.commodityName = null;
    target.commoditySpec = null;
    target.commodityUnit = null;
    target.commodityColor = null;
    target.commodityQuanity = null;
    target.commodityBatch = null;
    target.commodityShiji = null;
    target.commodityShijiEt = null;
    target.frameLl = null;
  }
}
