/*
 * Feeds a list of fragments to a ViewPager, with optional tab titles from HomeTabEntity.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page. getItemId
 * comes from each fragment's hashCode, so a swapped-in fragment is treated as a new page.
 * instantiateItem writes back the fragment the manager actually returns, which can be a restored
 * instance, so that fragments matches what is shown.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dc.drink.model.HomeTabEntity;

import java.util.List;

/**
 * @description：viewPager
 */

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;
    public List<HomeTabEntity> tabs;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeTabEntity> tabBeans) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabBeans;
        // An empty transaction is committed with state loss allowed, so it does not throw if state
        // has already been saved.
        fm.beginTransaction().commitAllowingStateLoss();
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without tabs, as after the two-argument constructor, every title is an empty string.
        if (tabs != null) {
            return tabs.get(position).getTabTitle();
        }

        return "";
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragObject = super.instantiateItem(container, position);

        if (fragObject instanceof Fragment && fragments.size() > position) {
            // The list slot is replaced with the fragment the manager returned, so later getItem
            // and getFragments calls see the instance that is attached.
            fragments.set(position, (Fragment) fragObject);
        }

        return fragObject;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
