/*
 * Runs a two-page tab pager for a stock-count order, with uncompleted items on page 0 and
 * completed items on page 1. Both page fragments are created once in the constructor and handed
 * back by getItems, while getCounts and getPageTitles describe the same two positions to the
 * SlidingTabViewPagerPresenter base class. setDanId and setHideCurrentStock forward one value to
 * both pages, so a caller sets it once. updateParams styles the tabs and, after layout, respaces
 * the tab views through reflection.
 */
package czmy.erp.main.ui.presenter.task;

import android.content.res.Resources;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.SlidingTabViewPagerPresenter;
import czmy.erp.main.ui.fragment.item.ItemFragmentPanCompletePage;
import czmy.erp.main.ui.fragment.item.ItemFragmentPanUnCompletePage;

import java.lang.reflect.Field;

public class TaskPanTabPagerPresenter extends SlidingTabViewPagerPresenter {

    /**
     * Kept for the presenter's lifetime, so values passed through setDanId and setHideCurrentStock
     * reach the same fragment instances that getItems returns.
     */
    private ItemFragmentPanUnCompletePage itemFragmentTaskUnCompletePage;
    private ItemFragmentPanCompletePage itemFragmentTaskCompletePage;
    private FragmentActivity context;

    public TaskPanTabPagerPresenter(FragmentActivity context, TabLayout mTabLayout, ViewPager mViewPager) {
        super(context, mTabLayout, mViewPager);
        itemFragmentTaskUnCompletePage = new ItemFragmentPanUnCompletePage();
        itemFragmentTaskCompletePage = new ItemFragmentPanCompletePage();
        this.context = context;
    }

    /**
     * Uses reflection to read the TabLayout field named mTabStrip, the LinearLayout that holds the
     * tab views, then gives each tab an equal share of the width, no padding and fixed side
     * margins. getDeclaredField looks only at the runtime class of tabs, not its superclasses.
     */
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dp to pixels with the system display metrics. For example, 60 dp at density 2
        // gives 120 px on each side.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 splits the width left after the margins evenly among the
            // tabs.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void updateParams() {
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffb91b"));
        // This height is in pixels, not dp.
        mTabLayout.setSelectedTabIndicatorHeight(5);
        mTabLayout.setTabTextColors(context.getResources().getColor(R.color.tabtext_home_normal), context.getResources().getColor(R.color.tabtext_home_selected));
        // Posted so the tab views already exist inside the strip when setIndicator replaces their
        // layout params.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 60, 60);
            }
        });
    }

    @Override
    protected Fragment getItems(int position) {
        PermissionFragment fragment = null;
        // Positions other than 0 and 1 return null, and getCounts keeps the pager to those two
        // positions.
        switch (position) {
            case 0:
                fragment = itemFragmentTaskUnCompletePage;
                break;
            case 1:
                fragment = itemFragmentTaskCompletePage;
                break;
        }
        return fragment;
    }

    @Override
    protected int getCounts() {
        return 2;
    }

    @Override
    protected CharSequence getPageTitles(int position) {
        String s = null;
        // These titles must follow the same order as getItems, with the uncompleted page first.
        switch (position) {
            case 0:
                s = "待完成";
                break;
            case 1:
                s = "已完成";
                break;
        }
        return s;
    }

    public void setDanId(String danId) {
        itemFragmentTaskUnCompletePage.setDanId(danId);
        itemFragmentTaskCompletePage.setDanId(danId);
    }

    /**
     * The same flag goes to both pages, so current stock is shown or hidden on both of them
     * together.
     */
    public void setHideCurrentStock(boolean isHide) {
        itemFragmentTaskUnCompletePage.setHideCurrentStock(isHide);
        itemFragmentTaskCompletePage.setHideCurrentStock(isHide);
    }
}
