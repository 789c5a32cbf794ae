/*
 * Shows a four-page introductory pager with a bar-style page indicator, then hands off to the main
 * screen after the last page. initView styles the indicator and registers a page callback that
 * keeps it in step with swipes. initData fills the shared indexPagers list, attaches the adapter
 * and sets the click handler. Tapping a page moves one page forward. Tapping the last page stores
 * a boolean under "app_index" with SPUtils, starts MainActivity and closes this screen.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.dc.drink.MainActivity;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.IndexPager;
import com.dc.jiuchengjiu.R;
import com.youth.banner.indicator.RectangleIndicator;

import app.ui.adapter.IndexPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class IndexPagerActivity extends BaseActivity {

    public ViewPager2 viewPager;
    public RectangleIndicator indicator;
    /**
     * Backs both the adapter and the indicator's page count; initData clears and refills it.
     */
    public List<IndexPager> indexPagers = new ArrayList<>();

    public IndexPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_pager;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(STATUS_TEXT_LIGHT);
        // The root no longer insets for system windows, so content starts at the top edge of the
        // screen instead of below the status bar.
        getRootView().setFitsSystemWindows(false);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        indicator.getIndicatorConfig().setHeight(SizeUtils.dp2px(4));
        // Selected and normal widths are both 25dp, so only the colour marks the current page.
        indicator.getIndicatorConfig().setNormalWidth(SizeUtils.dp2px(25));
        indicator.getIndicatorConfig().setSelectedWidth(SizeUtils.dp2px(25));
        indicator.getIndicatorConfig().setSelectedColor(Color.parseColor("#FFFFFFFF"));
        indicator.getIndicatorConfig().setNormalColor(Color.parseColor("#4DFFFFFF"));
        indicator.getIndicatorConfig().setIndicatorSpace(SizeUtils.dp2px(7));
        indicator.getIndicatorConfig().setGravity(Gravity.CENTER_HORIZONTAL);
        indicator.getIndicatorConfig().setRadius(SizeUtils.dp2px(2));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the list size at each selection, so it reflects whatever initData last
                // loaded.
                indicator.onPageChanged(indexPagers.size(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void initData() {
        indexPagers.clear();
        indexPagers.add(new IndexPager("",R.mipmap.ic_index_pager_1,R.color.color_index_page_1));
        indexPagers.add(new IndexPager("",R.mipmap.ic_index_pager_2,R.color.color_index_page_2));
        indexPagers.add(new IndexPager("",R.mipmap.ic_index_pager_3,R.color.color_index_page_3));
        indexPagers.add(new IndexPager("",R.mipmap.ic_index_pager_4,R.color.color_index_page_4));
        adapter = new IndexPagerAdapter(indexPagers);
        viewPager.setAdapter(adapter);
        // Gives the indicator the page count and the first page straight away rather than waiting
        // for a selection callback.
        indicator.onPageChanged(indexPagers.size(),0);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // With four pages, taps on positions 0 to 2 advance one page; a tap on position 3 ends
            // the intro.
            if (position < indexPagers.size() - 1) {
                viewPager.setCurrentItem(position + 1);
            }else {
                // The flag is written before leaving, and finish() removes this screen so going
                // back from MainActivity does not return here.
                SPUtils.getInstance().put("app_index", true);
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }
}
