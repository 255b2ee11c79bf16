/*
 * Connects the views of an inflated layout to the view fields of RuInfoFragment and later releases
 * them. The constructor looks up every listed id inside source, checks it against the expected
 * widget class and stores it in the matching fragment field. unbind sets the same fields back to
 * null. The source view must contain all of these ids, and each binding object can be unbound only
 * once.
 */
package czmy.erp.main.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import czmy.erp.R;

public class RuInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private RuInfoFragment target;

  /**
   * Must run on the UI thread. Utils.findRequiredViewAsType throws an exception naming the field
   * from its description text when an id is missing from source or the view is not of the given
   * class, so a layout lacking any of these ids stops the fragment's setup here.
   */
  @UiThread
  public RuInfoFragment_ViewBinding(RuInfoFragment target, View source) {
    this.target = target;

    target.taskInfoTypeName = Utils.findRequiredViewAsType(source, R.id.task_info_type_name, "field 'taskInfoTypeName'", TextView.class);
    target.taskInfoDate = Utils.findRequiredViewAsType(source, R.id.task_info_date, "field 'taskInfoDate'", TextView.class);
    target.taskInfoNumber = Utils.findRequiredViewAsType(source, R.id.task_info_number, "field 'taskInfoNumber'", TextView.class);
    // The field name and the id differ here: receiver is filled from area_tv.
    target.receiver = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'receiver'", TextView.class);
    target.rlShowInfo = Utils.findRequiredViewAsType(source, R.id.rl_show_info, "field 'rlShowInfo'", RelativeLayout.class);
    target.taskInfoProgress = Utils.findRequiredViewAsType(source, R.id.task_info_progress, "field 'taskInfoProgress'", ProgressBar.class);
    target.taskInfoProgressText = Utils.findRequiredViewAsType(source, R.id.task_info_progress_text, "field 'taskInfoProgressText'", TextView.class);
    target.taskInfoTitle = Utils.findRequiredViewAsType(source, R.id.task_info_titles,"field 'taskInfoTitle'", TextView.class);

    target.taskInfoTablayout = Utils.findRequiredViewAsType(source, R.id.task_info_tablayout, "field 'taskInfoTablayout'", TabLayout.class);
    target.taskInfoBtnOne = Utils.findRequiredViewAsType(source, R.id.task_info_btn_one, "field 'taskInfoBtnOne'", TextView.class);
    target.taskInfoPrintTv = Utils.findRequiredViewAsType(source, R.id.task_info_print_tv, "field 'taskInfoPrintTv'", TextView.class);
    target.taskInfoCommitTv = Utils.findRequiredViewAsType(source, R.id.task_info_commit_tv, "field 'taskInfoCommitTv'", TextView.class);
    target.taskInfoBtnTwo = Utils.findRequiredViewAsType(source, R.id.task_info_btn_two, "field 'taskInfoBtnTwo'", LinearLayout.class);

    target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtn'", RelativeLayout.class);//buttomBtn
    target.taskInfoViewpager = Utils.findRequiredViewAsType(source, R.id.task_info_viewpager, "field 'taskInfoViewpager'", ViewPager.class);
      // Two separate ViewPager fields are bound, one from task_info_viewpager and one from
      // can_content_view.
      target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", ViewPager.class);

    target.taskTypeRl = Utils.findRequiredViewAsType(source, R.id.task_type_rl, "field 'taskTypeRl'", RelativeLayout.class);
    // These three containers come from ids list_type1_ll, list_type2_ll and banner1, so the field
    // names do not follow the id names.
    target.mProductListLayout = Utils.findRequiredViewAsType(source, R.id.list_type1_ll, "field 'mProductListLayout'", LinearLayout.class);
    target.mProductTabLayout = Utils.findRequiredViewAsType(source, R.id.list_type2_ll, "field 'mProductTabLayout'", LinearLayout.class);
    target.mProductListTitleLayout = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'mProductListTitleLayout'", LinearLayout.class);
    target.mProductName = Utils.findRequiredViewAsType(source, R.id.commid_name1, "field 'mProductName'", TextView.class);
    target.mProductGG = Utils.findRequiredViewAsType(source, R.id.commid_nob1, "field 'mProductGG'", TextView.class);
    target.mProductRuku = Utils.findRequiredViewAsType(source, R.id.commid_cus1, "field 'mProductRuku'", TextView.class);

    // Refresh containers from two different libraries are bound: a MaterialRefreshLayout here and
    // a SmartRefreshLayout for viewPagerRefreshLayout.
    target.trmRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trm_refreshlayout, "field 'trmRefreshLayout'", MaterialRefreshLayout.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img2, "field 'imageBg'", ImageView.class);
    target.wareHouseName=Utils.findRequiredViewAsType(source,R.id.warehouse_tv,"field 'wareHouseName'",TextView.class);
    target.banner2=Utils.findRequiredViewAsType(source,R.id.banner2,"field 'banner2'",LinearLayout.class);
      target.viewPagerRefreshLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_refreshlayout, "field 'viewPagerRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view tree. After this
    // point the fragment must not use these fields until a new binding fills them.
    target.taskInfoTypeName = null;
    target.taskInfoDate = null;
    target.taskInfoNumber = null;
    target.receiver = null;
    target.rlShowInfo = null;
    target.taskInfoProgress = null;
    target.taskInfoProgressText = null;
    target.taskInfoTitle = null;
    target.taskInfoTablayout = null;
    target.taskInfoBtnOne = null;
    target.taskInfoPrintTv = null;
    target.taskInfoCommitTv = null;
    target.taskInfoBtnTwo = null;

    target.buttomBtn = null;
    target.taskInfoViewpager = null;
    target.canContentView = null;
    target.taskTypeRl = null;
    target.mProductListLayout = null;
    target.mProductTabLayout = null;
    target.mProductListTitleLayout = null;
    target.mProductName = null;
    target.mProductGG = null;
    target.mProductRuku = null;

    target.trmRefreshLayout = null;
    target.imageBg = null;
    target.wareHouseName=null;
    target.banner2=null;
    target.viewPagerRefreshLayout = null;
  }
}
