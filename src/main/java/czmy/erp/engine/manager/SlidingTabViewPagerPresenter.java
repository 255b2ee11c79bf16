/*
 * Abstract base that binds a TabLayout to a ViewPager and fills the pager from four subclass
 * hooks. prepared() checks the three references passed to the constructor; if any is null it only
 * logs which ones, otherwise it links the tabs to the pager, installs an adapter and then calls
 * updateParams. The adapter built in setPagerAdapter forwards page count, page fragment and tab
 * title to getCounts, getItems and getPageTitles, so all page content comes from the subclass.
 * mPagerAdapter stays null until prepared() succeeds, so adapterRefresh does nothing before then.
 */
package czmy.erp.engine.manager;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import czmy.erp.engine.tools.GloHelper;

/**
 * 本类为对 Activity | Fragment 实现的SlidingTabView的PagerPresenter，实现抽象对象| 方法完成sliding-tab-view 的加载
 * 1.父对象 通过 tablayout| viewpager 传入本对象
 * 2.完成各自实现抽象对象 + 方法
 * 3.父对象 执行 prepared() 方法
 */
public abstract class SlidingTabViewPagerPresenter {
    protected TabLayout mTabLayout ;
    protected ViewPager mViewPager ;
    protected  FragmentActivity fragmentActivity ;
    protected FragmentPagerAdapter mPagerAdapter ;

    /**
     * 输入 FragmentActivity| TabLayout| ViewPager
     * @param fragmentActivity
     * @param mTabLayout
     * @param mViewPager
     */
    public SlidingTabViewPagerPresenter (FragmentActivity fragmentActivity,TabLayout mTabLayout,ViewPager mViewPager){
        this.fragmentActivity = fragmentActivity ;
        this.mTabLayout = mTabLayout ;
        this.mViewPager = mViewPager ;
    }

    /**
     * OnCreate完成时候调用
     */
    public void prepared(){
        if(fragmentActivity == null||mTabLayout == null |mViewPager == null){
           GloHelper.logE(getClass(),"fragmentActivity==null:"+(fragmentActivity==null)+
           " mTabLayout==null:"+(mTabLayout== null)+
            " mViewPager==null:"+(mViewPager != null?false:true));
        }else {
            // Tabs are linked before the adapter is set; their titles come from getPageTitles
            // through the adapter.
            mTabLayout.setupWithViewPager(mViewPager);
            setPagerAdapter();
            updateParams();
        }
    }

    private void setPagerAdapter(){
        // FragmentPagerAdapter asks getItem only when the fragment manager holds no fragment for
        // that position yet, so getItems should build a new fragment rather than expect to be
        // called on every page switch.
        mPagerAdapter = new FragmentPagerAdapter(fragmentActivity.getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return SlidingTabViewPagerPresenter.this.getCounts() ;
            }
            @Override
            public Fragment getItem(int position) {
                return SlidingTabViewPagerPresenter.this.getItems(position) ;
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return SlidingTabViewPagerPresenter.this.getPageTitles(position) ;
            }
        };
        mViewPager.setAdapter(mPagerAdapter);
        // Forces the pager and the linked tabs to read the count and titles from the subclass
        // right away.
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * Re-reads the count and titles; fragments already created are kept, because the adapter does
     * not override getItemPosition and so reports their positions as unchanged.
     */
    public void adapterRefresh(){
        if(mPagerAdapter!=null)
            mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 更新 类的属性 例如Title Icon 等
     */
    protected abstract void updateParams() ;

    /**
     * 返回fragement的Item的数量,例如View Pager对应的页数
     * @return
     */
    protected abstract int getCounts();

    /**
     * 按照position 顺序返回 fragment
     * @param position
     * @return
     */
    protected abstract Fragment getItems(int position);

    /**
     * TabLayout内各 TabItem 的名字
     * @param position
     * @return
     */
    protected abstract CharSequence getPageTitles(int position);



}
