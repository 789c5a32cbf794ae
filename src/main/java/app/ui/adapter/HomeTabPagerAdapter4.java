/*
 * Serves a fixed set of fragments to a ViewPager and names each page from the matching tab entity.
 * Both lists are copied at construction and read by position. The tab at index i and the fragment
 * at index i must therefore describe the same page, and there must be at least as many fragments
 * as tabs.
 */
package app.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dc.drink.model.HomeTabEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeTabPagerAdapter4 extends androidx.fragment.app.FragmentPagerAdapter {
    public List<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();

    public HomeTabPagerAdapter4(FragmentManager fm, List<HomeTabEntity> tabBeans, List<Fragment> fragments) {
        super(fm);
        // Copies the caller's lists, so later changes to them do not reach this adapter.
        this.tabs.addAll(tabBeans);
        this.fragments.addAll(fragments);
        fm.beginTransaction().commitAllowingStateLoss();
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
        // The page count comes from the tab list, while getItem indexes the fragment list. A
        // fragment list shorter than the tab list throws IndexOutOfBoundsException when the pager
        // asks for the missing page.
        return tabs.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
