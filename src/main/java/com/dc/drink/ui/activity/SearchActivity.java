/*
 * Search results screen that takes a keyword from its start Intent, puts it in the search box and
 * hands it to SearchAllFragment, the only page of a ViewPager. newIntent builds that Intent, and
 * initView reads the extra and fits the top bar under the transparent status bar. initData builds
 * the single tab, the pager and the navigator, and wires the keyboard search action. Later
 * searches go through search(), which pushes the new text into whichever fragments exist. Back or
 * cancel closes this screen together with SearchGuideActivity.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.ui.fragment.SearchAllFragment;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import app.ui.adapter.TabPagerAdapter;
import app.home.pages.SearchUserFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.vp_viewPager)
    public ViewPager viewPager;
    /**
     * 底层数据
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public TabPagerAdapter pagerAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * Pages for pagerAdapter, kept in the same order as tabs so that index i of each list refers
     * to the same page.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public SearchAllFragment allFragment;
    public SearchUserFragment suggestFragment;
    /**
     * Read from the Intent in initView and passed to SearchAllFragment.newInstance in initData, so
     * initView has to run first for the first page to receive it.
     */
    public String searchKeyword;
    public static final String EXTRA_SEARCH_STRING = "search_string";
    @BindView(R.id.layoutSerch)
    public LinearLayout layoutSerch;
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.ivClear)
    public ImageView ivClear;
    @BindView(R.id.tvCancel)
    public TextView tvCancel;
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    /**
     * A null or empty searchString leaves the search box empty, because initView skips empty
     * values.
     */
    public static Intent newIntent(Context context, String searchString) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_STRING, searchString);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        searchKeyword = getIntent().getStringExtra(EXTRA_SEARCH_STRING);
        setStatusBarTextColor(STATUS_TEXT_DARK);
        getRootView().setFitsSystemWindows(false);
        ivBack.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // The root does not fit system windows, so the bar is grown by the header height and
        // padded back by the same amount. A header of 24 plus 50 from SizeUtils.dp2px gives a
        // height of 74 with 24 of top padding.
        params.height = ScreenBangUtil.getPhoneHeaderHeight(mContext) + SizeUtils.dp2px(50.0F);
        layoutTop.setLayoutParams(params);
        // The padding pushes the search row below the status bar, matching the extra height added
        // above.
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(mContext), 0, 0);
        if (!TextUtils.isEmpty(searchKeyword)) {
            etSearch.setText(searchKeyword);
            // The cursor is placed after the last character so typing continues at the end.
            etSearch.setSelection(searchKeyword.length());
        }
    }

    @Override
    public void initData() {
        // Clearing first means tabs holds exactly the entries added here.
        tabs.clear();
        tabs.add(new HomeTabEntity("\u5546\u54c1", 0));
        //商品
        allFragment = SearchAllFragment.newInstance(0, searchKeyword);
        fragments.add(allFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        viewPager.setAdapter(pagerAdapter);
        // With one tab the limit is 1, which covers every page, so none is torn down while
        // swiping.
        viewPager.setOffscreenPageLimit(tabs.size());
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the titles across the full width of the navigator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check gives zero titles instead of throwing.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tabs.get(i).getTabTitle());
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_333));
                // The normal and selected colours are the same, so a title's colour does not
                // change with selection.
                colorTransitionPagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));
                colorTransitionPagerTitleView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
                // The captured final index i makes each title move the pager to its own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25 dp width set below rather than at
                // the title's width. The 3 dp radius matches the 3 dp height, so the ends are
                // fully rounded.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding relays the pager's scrolling and selection to the indicator, so the line follows
        // swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The text is trimmed, so whitespace-only input
                // reaches search() as an empty string.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = etSearch.getText().toString().trim();
                    search(value);
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                }
                // Returning false lets the TextView continue with its default handling of the
                // action.
                return false;
            }
        });
        // The navigator is still built and bound but hidden, so no tab strip shows for the single
        // tab.
        magicIndicator.setVisibility(View.GONE);
    }

    @Override
    public void handleClick(View view) {
        super.handleClick(view);
        switch (view.getId()) {
            case R.id.ivClear:
                etSearch.setText("");
                break;
            case R.id.tvCancel:
            case R.id.ivBack:
                // finishActivity closes any open SearchGuideActivity before this one finishes, so
                // leaving the results does not return to the guide screen.
                ActivityUtils.finishActivity(SearchGuideActivity.class);
                finish();
                break;
        }
    }

    /**
     * Non-empty text is copied into the box. Each non-null fragment then receives the value even
     * when it is empty, so an empty submit still reaches SearchAllFragment.
     */
    public void search(String searcher) {
        if (!TextUtils.isEmpty(searcher)) {
            etSearch.setText(searcher);
        }
        if (allFragment != null) {
            allFragment.setSearchString(searcher);
        }
        if (suggestFragment != null) {
            suggestFragment.setSearchString(searcher);
        }

    }

    @Override
    public boolean translucentStatusBar() {
        // A translucent status bar with a transparent colour, together with fitsSystemWindows set
        // to false in initView, lets the header draw behind the status bar. The header padding
        // keeps its content clear of the status bar.
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
