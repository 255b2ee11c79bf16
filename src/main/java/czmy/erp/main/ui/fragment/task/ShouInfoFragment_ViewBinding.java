/*
 * Connects a ShouInfoFragment to its inflated layout. The constructor looks up nineteen views in
 * the given root by resource id and stores each one in the matching fragment field; unbind clears
 * them again. Each lookup goes through ButterKnife's required-view helper, which fails with an
 * error naming the field when the id is absent or the view has another class. The constructor must
 * run on the UI thread once the layout exists, and unbind is meant to run once, after which all
 * these fields are null.
 */
package czmy.erp.main.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class ShouInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private ShouInfoFragment target;

  @UiThread
  public ShouInfoFragment_ViewBinding(ShouInfoFragment target, View source) {
    this.target = target;

    // The quoted field description is used only in the error raised when the lookup fails, so a
    // wrong id surfaces at bind time rather than as a later null pointer.
    target.taskInfoTypeName = Utils.findRequiredViewAsType(source, R.id.task_info_type_name, "field 'taskInfoTypeName'", TextView.class);
    target.taskInfoDate = Utils.findRequiredViewAsType(source, R.id.task_info_date, "field 'taskInfoDate'", TextView.class);
    target.taskInfoNumber = Utils.findRequiredViewAsType(source, R.id.task_info_number, "field 'taskInfoNumber'", TextView.class);
    // The field and id names differ here, as they also do for buttomBtnRl and wareHouseName.
    // Renaming a layout id means changing the R.id constant in the matching line.
    target.taskInfoAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'taskInfoAreaTv'", TextView.class);
    target.taskInfoProgress = Utils.findRequiredViewAsType(source, R.id.task_info_progress, "field 'taskInfoProgress'", ProgressBar.class);
    target.taskInfoProgressText = Utils.findRequiredViewAsType(source, R.id.task_info_progress_text, "field 'taskInfoProgressText'", TextView.class);
    target.taskInfoTablayout = Utils.findRequiredViewAsType(source, R.id.task_info_tablayout, "field 'taskInfoTablayout'", TabLayout.class);
    target.taskInfoBtnOne = Utils.findRequiredViewAsType(source, R.id.task_info_btn_one, "field 'taskInfoBtnOne'", TextView.class);
    target.taskInfoPrintTv = Utils.findRequiredViewAsType(source, R.id.task_info_print_tv, "field 'taskInfoPrintTv'", TextView.class);
    target.taskInfoCommitTv = Utils.findRequiredViewAsType(source, R.id.task_info_commit_tv, "field 'taskInfoCommitTv'", TextView.class);
    target.taskInfoBtnTwo = Utils.findRequiredViewAsType(source, R.id.task_info_btn_two, "field 'taskInfoBtnTwo'", LinearLayout.class);
    target.buttomBtnRl = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtnRl'", RelativeLayout.class);
    target.taskInfoViewpager = Utils.findRequiredViewAsType(source, R.id.task_info_viewpager, "field 'taskInfoViewpager'", ViewPager.class);
    target.taskProgressLl = Utils.findRequiredViewAsType(source, R.id.task_progress_ll, "field 'taskProgressLl'", LinearLayout.class);
    target.taskInfoTitle = Utils.findRequiredViewAsType(source, R.id.task_info_title, "field 'taskInfoTitle'", TextView.class);
    target.commidNob2 = Utils.findRequiredViewAsType(source, R.id.commid_nob2, "field 'commidNob2'", TextView.class);
    target.commidCus2 = Utils.findRequiredViewAsType(source, R.id.commid_cus2, "field 'commidCus2'", TextView.class);
    target.wareHouseName = Utils.findRequiredViewAsType(source, R.id.warehouse_tv, "field 'wareHouseName'", TextView.class);
    target.taskTypeRl = Utils.findRequiredViewAsType(source, R.id.task_type_rl, "field 'taskTypeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouInfoFragment target = this.target;
    // Checking and then clearing target before touching the fields makes a repeated call throw,
    // instead of quietly nulling fields on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the destroyed view hierarchy be collected while the
    // fragment instance lives on. The fragment must not use these fields after this point.
    target.taskInfoTypeName = null;
    target.taskInfoDate = null;
    target.taskInfoNumber = null;
    target.taskInfoAreaTv = null;
    target.taskInfoProgress = null;
    target.taskInfoProgressText = null;
    target.taskInfoTablayout = null;
    target.taskInfoBtnOne = null;
    target.taskInfoPrintTv = null;
    target.taskInfoCommitTv = null;
    target.taskInfoBtnTwo = null;
    target.buttomBtnRl = null;
    target.taskInfoViewpager = null;
    target.taskProgressLl = null;
    target.taskInfoTitle = null;
    target.commidNob2 = null;
    target.commidCus2 = null;
    target.wareHouseName = null;
    target.taskTypeRl = null;
  }
}
