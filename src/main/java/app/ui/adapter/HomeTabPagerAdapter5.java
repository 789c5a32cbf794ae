/*
 * A ViewPager adapter that serves pages from lists the caller supplies: a fragment for each
 * position, and a tab title from each HomeTabEntity. notifyPageSelected lets the host tell a page
 * it has become selected; only HomeMarketChild2Fragment pages react, by resetting their data.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.HomeMarketChild2Fragment;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter5 extends androidx.fragment.app.FragmentPagerAdapter {
    public List<HomeTabEntity> tabEntities = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    public HomeTabPagerAdapter5(FragmentManager fragmentManager, List<Fragment> fragments, List<HomeTabEntity> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.tabEntities = titles;

        fragmentManager.beginTransaction().commitAllowingStateLoss();
        fragmentManager.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabEntities.get(position).getTabTitle();
    }

    /**
     * The page count comes from tabEntities, while getItem indexes fragments, so the two lists
     * must match in length and order.
     */
    @Override
    public int getCount() {
        return tabEntities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public void notifyPageSelected(int position) {
        // An empty or null fragment list does nothing; a position past the end of a non-empty list
        // throws.
        if (fragments != null && fragments.size() > 0) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof HomeMarketChild2Fragment) {
                ((HomeMarketChild2Fragment) fragment).resetData();
            }
        }
    }
}
