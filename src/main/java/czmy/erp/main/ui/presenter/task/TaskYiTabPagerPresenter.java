/*
 * Supplies a two-tab pager with the same pending and completed titles and page types as
 * TaskJianTabPagerPresenter. Here the tabs get a white 2 px indicator and no margin change. Unlike
 * that class, it keeps no references to its pages, so it has no methods to refresh or read page
 * data.
 */
package czmy.erp.main.ui.presenter.task;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.SlidingTabViewPagerPresenter;
import czmy.erp.main.ui.fragment.item.ItemFragmentJianCompletePage;
import czmy.erp.main.ui.fragment.item.ItemFragmentJianUnCompletePage;

public class TaskYiTabPagerPresenter extends SlidingTabViewPagerPresenter {

    private FragmentActivity context;

    public TaskYiTabPagerPresenter(FragmentActivity context, TabLayout mTabLayout, ViewPager mViewPager) {
        super(context, mTabLayout, mViewPager);
        this.context = context;
    }

    @Override
    protected void updateParams() {
        // Opaque white indicator, 2 px high.
        mTabLayout.setSelectedTabIndicatorColor(0XFFFFFFFF);
        mTabLayout.setSelectedTabIndicatorHeight(2);
        mTabLayout.setTabTextColors(context.getResources().getColor(R.color.tabtext_home_normal), context.getResources().getColor(R.color.tabtext_home_selected));
    }

    /**
     * Each call builds a new fragment instead of reusing one. Positions outside 0 to 1 give null.
     */
    @Override
    protected Fragment getItems(int position) {
        PermissionFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new ItemFragmentJianUnCompletePage();
                break;
            case 1:
                fragment = new ItemFragmentJianCompletePage();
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
}
