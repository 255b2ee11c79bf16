/*
 * Copies view references from an inflated layout into the fields that PanInfoFragment declares
 * with @BindView, and clears them on unbind. Each lookup uses Utils.findRequiredViewAsType, which
 * throws if an id is missing or the view has another class. So the layout must hold all thirteen
 * ids with matching types. A binding may be unbound only once, and the stored target doubles as
 * the marker of whether unbind has run.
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

public class PanInfoFragment_ViewBinding implements Unbinder {
  private PanInfoFragment target;

  @UiThread
  public PanInfoFragment_ViewBinding(PanInfoFragment target, View source) {
    this.target = target;

    target.taskInfoTypeName = Utils.findRequiredViewAsType(source, R.id.task_info_type_name, "field 'taskInfoTypeName'", TextView.class);
    target.taskInfoDate = Utils.findRequiredViewAsType(source, R.id.task_info_date, "field 'taskInfoDate'", TextView.class);
    target.taskInfoNumber = Utils.findRequiredViewAsType(source, R.id.task_info_number, "field 'taskInfoNumber'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    target.taskInfoProgress = Utils.findRequiredViewAsType(source, R.id.task_info_progress, "field 'taskInfoProgress'", ProgressBar.class);
    target.taskInfoProgressText = Utils.findRequiredViewAsType(source, R.id.task_info_progress_text, "field 'taskInfoProgressText'", TextView.class);
    // The id task_progress_ll is bound as a LinearLayout into the field named taskProgressRl, so
    // its layout element must be a LinearLayout.
    target.taskProgressRl = Utils.findRequiredViewAsType(source, R.id.task_progress_ll, "field 'taskProgressRl'", LinearLayout.class);
    target.taskInfoTablayout = Utils.findRequiredViewAsType(source, R.id.task_info_tablayout, "field 'taskInfoTablayout'", TabLayout.class);
    target.taskInfoViewpager = Utils.findRequiredViewAsType(source, R.id.task_info_viewpager, "field 'taskInfoViewpager'", ViewPager.class);
    target.taskInfoTitle = Utils.findRequiredViewAsType(source, R.id.task_info_title, "field 'taskInfoTitle'", TextView.class);
    target.buttomBtnRl = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtnRl'", RelativeLayout.class);
    target.taskTypeRl = Utils.findRequiredViewAsType(source, R.id.task_type_rl, "field 'taskTypeRl'", RelativeLayout.class);
    target.commidCusTv = Utils.findRequiredViewAsType(source, R.id.commid_cus2, "field 'commidCusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanInfoFragment target = this.target;
    // A repeated unbind throws here instead of failing on a null target at the first field
    // assignment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so its code must not touch these fields
    // until a new binding is made.
    target.taskInfoTypeName = null;
    target.taskInfoDate = null;
    target.taskInfoNumber = null;
    target.areaTv = null;
    target.taskInfoProgress = null;
    target.taskInfoProgressText = null;
    target.taskProgressRl = null;
    target.taskInfoTablayout = null;
    target.taskInfoViewpager = null;
    target.taskInfoTitle = null;
    target.buttomBtnRl = null;
    target.taskTypeRl = null;
    target.commidCusTv = null;
  }
}
