/*
 * Pages one EmptyFragment per home tab. All fragments are built up front in the constructor from
 * each tab's news type, and page titles come from the same tab entities.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.home.pages.EmptyFragment;

import com.dc.drink.model.HomeTabEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public List<HomeTabEntity> tabBeans = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomeTabPagerAdapter(FragmentManager fm, List<HomeTabEntity> tabBeans) {
        super(fm);
        // The caller's tabs are copied into this adapter's own list, so later changes to that list
        // do not change the count or titles. fragments stays index-aligned with tabBeans.
        this.tabBeans.addAll(tabBeans);
        for (HomeTabEntity date : this.tabBeans) {
            fragments.add(EmptyFragment.newInstance(date.getNews_type()));
        }
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt fragment for the position, so getItem never creates a new instance.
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
