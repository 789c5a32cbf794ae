/*
 * Shows a two-page ViewPager of purchase channels, an online-store page and an offline-supermarket
 * page, switched by two header buttons or by swiping. initView binds the views and resizes the
 * header strip before setupTabs labels the buttons and fills the pager. Both ways of switching go
 * through updateTabState, so the text selection and highlight image follow the current page.
 */
package app.home.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.Net1499Fragment;
import com.dc.drink.ui.fragment.NetXx1499Fragment;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import ui.fragment.BaseFragment;
import app.ui.adapter.HomeTabPagerAdapter4;

import java.util.ArrayList;

public class BuyChannelFragment extends BaseFragment {

    public LinearLayout topLayout;
    public RelativeLayout onlineLayout;
    public MediumBoldTextView onlineText;
    public RelativeLayout offlineLayout;
    public MediumBoldTextView offlineText;
    public ViewPager viewPager;

    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter indicator;
    public HomeTabPagerAdapter4 pagerAdapter;


    public static BuyChannelFragment newInstance(String param1) {
        Bundle bundle = new Bundle();
        bundle.putString("activity_type", param1);
        BuyChannelFragment fragment = new BuyChannelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buy_channel;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // bindViews must run first because setupTabs writes to onlineText, offlineText and
        // viewPager.
        bindViews(view);
        setupTabs();
    }

    private void bindViews(View view) {
        topLayout = view.findViewById(R.id.layoutTop);
        onlineLayout = view.findViewById(R.id.rl_online);
        onlineText = view.findViewById(R.id.tv_online);
        offlineLayout = view.findViewById(R.id.rl_offline);
        offlineText = view.findViewById(R.id.tv_offline);
        viewPager = view.findViewById(R.id.vp_viewPager);

        // Width is the screen width minus 32dp; height keeps a 1036:150 ratio
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
        // For example, a 1080px-wide screen at 3x density gives 1080 - 96 = 984px wide and 984 *
        // 150 / 1036 = 142px high, the integer division dropping the fraction.
        params.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 150 / 1036;
        topLayout.setLayoutParams(params);

        // The first tab starts selected to match the pager's initial page 0.
        onlineText.setSelected(true);
        onlineLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);

        // Keeps the header buttons in step when the user swipes between pages.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
               updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Button labels and tab titles are set in the same order as the page fragments: index 0 is the
     * online channel page, index 1 the offline page. Clearing first keeps repeated calls from
     * duplicating pages, and an offscreen limit equal to the tab count keeps both pages alive.
     */
    public void setupTabs() {
        onlineText.setText("电商渠道");
        offlineText.setText("线下商超");

        tabs.clear();
        tabs.add(new HomeTabEntity("电商渠道"));
        tabs.add(new HomeTabEntity("线下商超"));

        fragments.clear();
        fragments.add(Net1499Fragment.newInstance("电商渠道"));
        fragments.add(NetXx1499Fragment.newInstance("线下商超"));

        pagerAdapter = new HomeTabPagerAdapter4(getChildFragmentManager(), tabs, fragments);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabs.size());
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.rl_offline:
                // With no adapter or no pages the tap is ignored; otherwise the page moves and the
                // header updates at once, and onPageSelected may set the same state again.
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                    return;
                }
                viewPager.setCurrentItem(1);
                updateTabState(1);
                break;
            case R.id.rl_online:
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
                updateTabState(0);
                break;
        }
    }

    /**
     * Marks the text of the chosen tab selected and puts the highlight image behind it; any
     * position other than 0 highlights the second tab.
     */
    private void updateTabState(int position) {
        onlineText.setSelected(position == 0);
        offlineText.setSelected(1 == position);
        if (position == 0) {
            onlineLayout.setBackgroundResource(R.mipmap.ic_buy_channel_tab);
            offlineLayout.setBackgroundResource(R.color.transparent);
        } else {
            offlineLayout.setBackgroundResource(R.mipmap.ic_buy_channel_tab);
            onlineLayout.setBackgroundResource(R.color.transparent);
        }
    }

}
