/*
 * Pages a ViewPager over HomeTabEntity tabs and builds every fragment up front, one per tab in tab
 * order, each given that tab's news_type. The two-argument constructor builds
 * OnlineReviewsFragment pages. The three-argument one builds OrderSellFragment pages when isSell
 * is true and OrderFragment pages otherwise. getItem returns the prebuilt fragment, and
 * getPageTitle reads the title at the same index.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.OnlineReviewsFragment;
import com.dc.drink.ui.fragment.OrderFragment;
import com.dc.drink.ui.fragment.OrderSellFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter2 extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * addAll copies the caller's entries, so later changes to that list leave the page count
     * alone. fragments must stay the same length, because getCount reads this list while getItem
     * indexes fragments.
     */
    public List<HomeTabEntity> tabBeans = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public HomeTabPagerAdapter2(FragmentManager fm, List<HomeTabEntity> tabBeans) {
        super(fm);
        this.tabBeans.addAll(tabBeans);
        for (HomeTabEntity date : this.tabBeans) {
            fragments.add(OnlineReviewsFragment.newInstance(date.getNews_type()));
        }
        fm.beginTransaction().commitAllowingStateLoss();
    }

    public HomeTabPagerAdapter2(FragmentManager fm, List<HomeTabEntity> tabBeans, boolean isSell) {
        super(fm);
        this.tabBeans.addAll(tabBeans);
        for (HomeTabEntity date : this.tabBeans) {
            if(isSell){
                fragments.add(OrderSellFragment.newInstance(date.getNews_type()));
            }else{
                fragments.add(OrderFragment.newInstance(date.getNews_type()));
            }

        }
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabBeans.get(position).getTabTitle();
    }

    @Override
    public int getCount() {
        return tabBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
