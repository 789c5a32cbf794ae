/*
 * Supplies a ViewPager with one fragment per HomeTabEntity, paired with the tab title at the same
 * index. Both constructors copy the tab list and build all fragments up front. The first makes
 * HomeMallHotChildFragment instances, and the second makes HomeMallChildFragment instances that
 * also receive the isHome flag. getItem returns the prebuilt fragment, and getCount follows the
 * size of the tab list.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.HomeMallChildFragment;
import com.dc.drink.ui.fragment.HomeMallHotChildFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter3 extends FragmentPagerAdapter {

    public List<HomeTabEntity> tabs=new ArrayList<>();
    /**
     * Kept index-aligned with tabs. getItem and getPageTitle rely on the same position mapping, so
     * both lists must change together.
     */
    public ArrayList<Fragment> fragments=new ArrayList<>();

    public HomeTabPagerAdapter3(FragmentManager fm, List<HomeTabEntity> tabBeans, boolean isHot) {
        super(fm);
        tabs.addAll(tabBeans);
        for (HomeTabEntity tab:tabs){
            fragments.add(HomeMallHotChildFragment.newInstance(tab.getNews_type()));
        }
        fm.beginTransaction().commit();
    }

    public HomeTabPagerAdapter3(FragmentManager fm, boolean isHome, List<HomeTabEntity> tabBeans) {
        super(fm);
        tabs.addAll(tabBeans);
        for (HomeTabEntity tab:tabs){
            fragments.add(HomeMallChildFragment.newInstance(tab.getNews_type(),isHome));
        }
        fm.beginTransaction().commit();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTabTitle();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container,position);
    }
}
