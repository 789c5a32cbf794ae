/*
 * Supplies a pager with one HomeNewsChildFragment per HomeTabEntity, built eagerly in the
 * constructor from each tab's news type. Page titles and the page count come from the copied tab
 * list. getItem returns the prebuilt fragment at the same index, so the two lists must stay the
 * same length and order.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.HomeNewsChildFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public List<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomePagerAdapter(FragmentManager fm, List<HomeTabEntity> tabBeans) {
        super(fm);
        // The given tabs are copied into this adapter's own list, so the fragment loop below walks
        // that copy.
        tabs.addAll(tabBeans);
        for(HomeTabEntity tabBean:tabs){
            fragments.add(HomeNewsChildFragment.newInstance(tabBean.getNews_type()));
        }
        // Commits an empty transaction that is allowed to lose state.
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return  tabs.get(position).getTabTitle();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
