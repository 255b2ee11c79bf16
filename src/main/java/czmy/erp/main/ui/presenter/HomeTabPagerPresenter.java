/*
 * Sets up the home screen's two-tab pager, one fragment for unfinished tasks and one for finished
 * tasks, on top of SlidingTabViewPagerPresenter. The static setup() builds the presenter and calls
 * prepared(). Both fragments are created once in the constructor and returned by getItems by
 * position. updateParams styles the TabLayout and, after layout, sets the tab margins by
 * reflection. The public methods forward refresh, load-more and sort settings to the fragments.
 */
package czmy.erp.main.ui.presenter;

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
import czmy.erp.engine.manager.SlidingTabViewPagerPresenter;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.ui.fragment.item.ItemFragmentHomeCompletePager;
import czmy.erp.main.ui.fragment.item.ItemFragmentHomeUnCompletePager;

import java.lang.reflect.Field;

public class HomeTabPagerPresenter extends SlidingTabViewPagerPresenter{

    /**
     * Kept as a FragmentActivity so updateParams can read color resources.
     */
    private FragmentActivity context;
    /**
     * Only entry point, since the constructor is private; prepared() runs before the presenter is
     * returned.
     */
    public static HomeTabPagerPresenter setup(FragmentActivity context, TabLayout tabLayout, ViewPager viewPager) {
        HomeTabPagerPresenter presenter = new HomeTabPagerPresenter(context, tabLayout, viewPager) ;
        presenter.prepared() ;

        return presenter ;
    }

    private ItemFragmentHomeUnCompletePager mItemFragmentHomeUnCompletePager;
    private ItemFragmentHomeCompletePager mItemFragmentHomeCompletePager;


    private HomeTabPagerPresenter(FragmentActivity context, TabLayout tabLayout, ViewPager viewPager) {
        super(context, tabLayout, viewPager);
        this.context = context;
        // Both fragments are created once here, so every getItems call returns the same two
        // instances.
        this.mItemFragmentHomeUnCompletePager = new ItemFragmentHomeUnCompletePager();
        this.mItemFragmentHomeCompletePager = new ItemFragmentHomeCompletePager();
    }

    @Override
    protected void updateParams() {
        // Sets the indicator color, a 5 px indicator height and the normal and selected tab text
        // colors from resources.
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ffb91b"));
        mTabLayout.setSelectedTabIndicatorHeight(5);
        mTabLayout.setTabTextColors(context.getResources().getColor(R.color.tabtext_home_normal), context.getResources().getColor(R.color.tabtext_home_selected));
        // Deferred with post so the tab views exist and have been laid out before their margins
        // are changed.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 60, 60);
            }
        });
    }

    // 通过反射取得 TabLayout 的标签容器，为每个标签设置左右边距
    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads TabLayout's declared field named mTabStrip to reach the container of the tab
        // views. Each catch prints the stack trace and lets execution continue.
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
        // Converts dip to pixels using the system display density: at density 3, 60 dip becomes
        // 180 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab take an equal share of the strip, minus the
            // left and right margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected Fragment getItems(int position) {
        // Position 0 is the unfinished-task fragment and 1 is the finished one. Any other position
        // gives null, which getCounts keeps out of range.
        switch (position){
            case 0:
                return this.mItemFragmentHomeUnCompletePager;
            case 1:
                return this.mItemFragmentHomeCompletePager;
            default:
                return null;
        }
    }

    @Override
    protected int getCounts() {
        return 2;
    }

    @Override
    protected CharSequence getPageTitles(int position) {
        switch (position){
            case 0:
                return "待完成";
            case 1:
                return "已完成" ;
            default:
                return null;
        }

    }

    /**
     * setCanRefresh and setCanLoadMore apply the same flag to both fragments.
     */
    public void setCanRefresh(boolean can){
        mItemFragmentHomeCompletePager.canRefresh(can);
        mItemFragmentHomeUnCompletePager.canRefresh(can);
    }

    public void setCanLoadMore(boolean can){
        mItemFragmentHomeUnCompletePager.canLoadMore(can);
        mItemFragmentHomeCompletePager.canLoadMore(can);
    }

    /**
     * Refreshes only the unfinished-task fragment; refreshCompleteTask below does the same for the
     * finished one.
     */
    public void refreshUnCompleteTask(SortHomeTaskListParam sortParam){
        mItemFragmentHomeUnCompletePager.refresh(sortParam);
    }

    public void refreshCompleteTask(SortHomeTaskListParam sortParam){
        mItemFragmentHomeCompletePager.refresh(sortParam);
    }

    /**
     * Both fragments receive the same parameter object, so a later change to it is visible to
     * both.
     */
    public void setSortParam(SortHomeTaskListParam sortParam){
        mItemFragmentHomeCompletePager.setSortParams(sortParam);
        mItemFragmentHomeUnCompletePager.setSortParams(sortParam);
    }
}
