/*
 * Connects a YiInfoFragment to its inflated layout. The constructor finds sixteen views in the
 * given root by resource id, casting each to the field's class, and unbind nulls the same fields.
 * Lookups go through ButterKnife's required-view helper, so a missing id or a view of another
 * class fails during binding with an error naming the field. The fragment's initView, setListener
 * and reload dereference these fields, so those methods work only between construction and unbind.
 */
package czmy.erp.main.ui.fragment.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import czmy.erp.R;

public class YiInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private YiInfoFragment target;

  @UiThread
  public YiInfoFragment_ViewBinding(YiInfoFragment target, View source) {
    this.target = target;

    target.taskInfoTypeName = Utils.findRequiredViewAsType(source, R.id.task_info_type_name, "field 'taskInfoTypeName'", TextView.class);
    target.taskInfoNumber = Utils.findRequiredViewAsType(source, R.id.task_info_number, "field 'taskInfoNumber'", TextView.class);
    target.taskInfoDate = Utils.findRequiredViewAsType(source, R.id.task_info_date, "field 'taskInfoDate'", TextView.class);
    // The id differs from the field name here, as it also does for buttomBtn and imageBg. Renaming
    // a layout id means changing the R.id constant in the matching line.
    target.taskInfoAreaTv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'taskInfoAreaTv'", TextView.class);
    target.taskInfoBtnOne = Utils.findRequiredViewAsType(source, R.id.task_info_btn_one, "field 'taskInfoBtnOne'", TextView.class);
    target.taskInfoCommitTv = Utils.findRequiredViewAsType(source, R.id.task_info_commit_tv, "field 'taskInfoCommitTv'", TextView.class);
    target.taskInfoBtnTwo = Utils.findRequiredViewAsType(source, R.id.task_info_btn_two, "field 'taskInfoBtnTwo'", LinearLayout.class);
    target.buttomBtn = Utils.findRequiredViewAsType(source, R.id.buttom_btn, "field 'buttomBtn'", RelativeLayout.class);
    target.listType1Ll = Utils.findRequiredViewAsType(source, R.id.list_type1_ll, "field 'listType1Ll'", LinearLayout.class);
    target.listType2Ll = Utils.findRequiredViewAsType(source, R.id.list_type2_ll, "field 'listType2Ll'", LinearLayout.class);
    target.listName = Utils.findRequiredViewAsType(source, R.id.listname, "field 'listName'", TextView.class);
    target.commidCus1 = Utils.findRequiredViewAsType(source, R.id.commid_cus1, "field 'commidCus1'", TextView.class);
    // Both the refresh layout and the recycler view must exist in the layout, because initView and
    // initRecycler configure them without null checks.
    target.trmRefreshLayout = Utils.findRequiredViewAsType(source, R.id.trm_refreshlayout, "field 'trmRefreshLayout'", MaterialRefreshLayout.class);
    target.trmRecyclerView = Utils.findRequiredViewAsType(source, R.id.trm_recyclerview, "field 'trmRecyclerView'", RecyclerView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.bg_img2, "field 'imageBg'", ImageView.class);
    target.taskTypeRl = Utils.findRequiredViewAsType(source, R.id.task_type_rl, "field 'taskTypeRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiInfoFragment target = this.target;
    // Throws on a second call, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskInfoTypeName = null;
    target.taskInfoNumber = null;
    target.taskInfoDate = null;
    target.taskInfoAreaTv = null;
    target.taskInfoBtnOne = null;
    target.taskInfoCommitTv = null;
    target.taskInfoBtnTwo = null;
    target.buttomBtn = null;
    target.listType1Ll = null;
    target.listType2Ll = null;
    target.listName = null;
    target.commidCus1 = null;
    // YiInfoFragment's handler and reload check trmRefreshLayout and imageBg for null because a
    // delayed message or network callback can arrive after this clears them.
    target.trmRefreshLayout = null;
    target.trmRecyclerView = null;
    target.imageBg = null;
    target.taskTypeRl = null;
  }
}
