/*
 * Copies view references from an inflated layout into the fields of a JianInfoFragment and later
 * clears them. The constructor resolves every field by resource id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another class. So the
 * layout must contain all these ids with matching widget classes. unbind reverses the constructor
 * by nulling each field and the stored target, and it may run only once per binding: a second call
 * throws.
 */
package czmy.erp.main.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

public class JianInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private JianInfoFragment target;

  @UiThread
  public JianInfoFragment_ViewBinding(JianInfoFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception thrown when the id is absent or the view's
    // class does not match.
    target.taskInfoTypeName = Utils.findRequiredViewAsType(source, R.id.task_info_type_name, "field 'taskInfoTypeName'", TextView.class);
    target.taskInfoDate = Utils.findRequiredViewAsType(source, R.id.task_info_date, "field 'taskInfoDate'", TextView.class);
    target.taskInfoNumber = Utils.findRequiredViewAsType(source, R.id.task_info_number, "field 'taskInfoNumber'", TextView.class);
    target.taskInfoPrintTv = Utils.findRequiredViewAsType(source, R.id.task_info_print_tv, "field 'taskInfoPrintTv'", TextView.class);
    target.taskInfoCommitTv = Utils.findRequiredViewAsType(source, R.id.task_info_commit_tv, "field 'taskInfoCommitTv'", TextView.class);
    target.jianNoticeTv = Utils.findRequiredViewAsType(source, R.id.jian_notice, "field 'jianNoticeTv'", TextView.class);
    target.userPartNameTv = Utils.findRequiredViewAsType(source, R.id.user_part_name, "field 'userPartNameTv'", TextView.class);
    target.taskInfoTablayout = Utils.findRequiredViewAsType(source, R.id.task_info_tablayout, "field 'taskInfoTablayout'", TabLayout.class);
    target.taskInfoViewpager = Utils.findRequiredViewAsType(source, R.id.task_info_viewpager, "field 'taskInfoViewpager'", ViewPager.class);
    target.warehouseTv = Utils.findRequiredViewAsType(source, R.id.warehouse_tv, "field 'warehouseTv'", TextView.class);
    target.areaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'areaTv'", TextView.class);
    // Field names here do not always match their ids: tvBack comes from title_back_iv and ivScan
    // from title_right_Ll. Search the layout by id, not by field name.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'tvBack'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.title_right_Ll, "field 'ivScan'", ImageView.class);
    target.warehouseTime = Utils.findRequiredViewAsType(source, R.id.warehouse_time, "field 'warehouseTime'", TextView.class);
    target.warehouseCustomeName = Utils.findRequiredViewAsType(source, R.id.warehouse_customer_name, "field 'warehouseCustomeName'", TextView.class);
    target.warehouseReceiverName = Utils.findRequiredViewAsType(source, R.id.warehouse_receiver_name, "field 'warehouseReceiverName'", TextView.class);
    target.areaReceiverPhone = Utils.findRequiredViewAsType(source, R.id.area_receiver_phone, "field 'areaReceiverPhone'", TextView.class);
    target.warehouseReceiverAddress = Utils.findRequiredViewAsType(source, R.id.warehouse_receiver_address, "field 'warehouseReceiverAddress'", TextView.class);
    target.taskTypeRl = Utils.findRequiredViewAsType(source, R.id.task_type_rl, "field 'taskTypeRl'", RelativeLayout.class);
    target.commidCusTv = Utils.findRequiredViewAsType(source, R.id.commid_cus2, "field 'commidCusTv'", TextView.class);
    target.buttomBtnRl = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtnRl'", RelativeLayout.class);
    target.iconNeedDividerAgainIv = Utils.findRequiredViewAsType(source, R.id.icon_need_divider_again_iv, "field 'iconNeedDividerAgainIv'", ImageView.class);
    target.commidName2Sort = Utils.findRequiredViewAsType(source, R.id.commid_name2, "field 'commidName2Sort'", TextView.class);
    target.commidNob2Sort = Utils.findRequiredViewAsType(source, R.id.commid_nob2, "field 'commidNob2Sort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JianInfoFragment target = this.target;
    // Without this check, a repeated unbind would fail with a NullPointerException on the first
    // field assignment; this turns it into an explicit state error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, so the fields
    // must not be used after this point.
    target.taskInfoTypeName = null;
    target.taskInfoDate = null;
    target.taskInfoNumber = null;
    target.taskInfoPrintTv = null;
    target.taskInfoCommitTv = null;
    target.jianNoticeTv = null;
    target.userPartNameTv = null;
    target.taskInfoTablayout = null;
    target.taskInfoViewpager = null;
    target.warehouseTv = null;
    target.areaTv = null;
    target.tvBack = null;
    target.ivScan = null;
    target.warehouseTime = null;
    target.warehouseCustomeName = null;
    target.warehouseReceiverName = null;
    target.areaReceiverPhone = null;
    target.warehouseReceiverAddress = null;
    target.taskTypeRl = null;
    target.commidCusTv = null;
    target.buttomBtnRl = null;
    target.iconNeedDividerAgainIv = null;
    target.commidName2Sort = null;
    target.commidNob2Sort = null;
  }
}
