package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import czmy.erp.R;

/**
 * Binds HomeFragment's annotated view fields to views in its layout and clears them again on
 * unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_home, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_home, "field 'mViewPager'", ViewPager.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.iv_home_setting, "field 'settingIv'", ImageView.class);
    target.warehouseIv = Utils.findRequiredViewAsType(source, R.id.iv_home_warehouse, "field 'warehouseIv'", ImageView.class);
    target.chukuIv = Utils.findRequiredViewAsType(source, R.id.iv_home_chuku, "field 'chukuIv'", ImageView.class);
    target.kuweiIvWraningNormal = Utils.findRequiredViewAsType(source, R.id.iv_home_warewarning_normal, "field 'kuweiIvWraningNormal'", ImageView.class);
    target.kuweiIvWraningDot = Utils.findRequiredViewAsType(source, R.id.iv_home_warewarning_dot, "field 'kuweiIvWraningDot'", ImageView.class);
    target.rlKuWeiWarning = Utils.findRequiredViewAsType(source, R.id.rl_kuwei_warning, "field 'rlKuWeiWarning'", RelativeLayout.class);
    target.shaiIv = Utils.findRequiredViewAsType(source, R.id.iv_home_shai, "field 'shaiIv'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderSearchEt = Utils.findRequiredViewAsType(source, R.id.order_search_et, "field 'orderSearchEt'", EditText.class);
    target.orderSearchIconIv = Utils.findRequiredViewAsType(source, R.id.order_search_icon_iv, "field 'orderSearchIconIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind is an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, so later calls see the cleared state.
    this.target = null;

    // Every bound field is nulled so the fragment holds no views after its layout is destroyed.
    target.mTabLayout = null;
    target.mViewPager = null;
    target.settingIv = null;
    target.warehouseIv = null;
    target.chukuIv = null;
    target.kuweiIvWraningNormal = null;
    target.kuweiIvWraningDot = null;
    target.rlKuWeiWarning = null;
    target.shaiIv = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.orderSearchEt = null;
    target.orderSearchIconIv = null;
  }
}
