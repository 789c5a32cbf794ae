/*
 * Builds the home screen: a top bar sized for the status area, a banner, a countdown, a scrolling
 * news line, two item lists and a tab strip over a pager of child fragments. initView sets up the
 * views and adapters, then loadAll fires five independent requests. Each request's callback parses
 * the JSON reply, checks its status through AppUtils.requestSucceed, and refills its own list or
 * view in place. Pull-to-refresh repeats loadAll and posts an event, and clicks open other
 * activities. The countdown timer reloads itself when it ends, onDestroyView cancels it, and
 * handleEvent swaps the message icon when an unread count arrives.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.model.PmMarket;
import com.dc.drink.ui.activity.ActivityNew1499;
import com.dc.drink.ui.activity.AuctionActivity;
import com.dc.drink.ui.activity.DetailActivity;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.JLRankActivity;
import com.dc.drink.ui.activity.MarketActivity;
import com.dc.drink.ui.activity.NewsActivity;
import com.dc.drink.ui.activity.SearchGuideActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.SimpleBoldPagerTitleView;
import com.dc.drink.view.UpMarqueeView;
import com.dc.jiuchengjiu.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.AuctionAdapter;
import app.ui.adapter.HomeTabPagerAdapter3;
import app.ui.adapter.MallChoicenessAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONObject;

/**
 * Request callbacks can run after the view is destroyed, so showDefaultNotice, startCountdown and
 * the delayed reload check getView() before touching views.
 */
public class HomeMainFragment extends BaseFragment {
    //主内容
    @BindView(R.id.ivBanner)
    public ImageView ivBanner;
    @BindView(R.id.layoutHotMore)
    public LinearLayout layoutHotMore;
    @BindView(R.id.recyclerViewReP)
    public RecyclerView recyclerViewReP;
    @BindView(R.id.recyclerViewNew)
    public RecyclerView recyclerViewNew;
    @BindView(R.id.layout1499)
    public RelativeLayout layout1499;
    @BindView(R.id.layoutNews)
    public LinearLayout layoutNews;

    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvNews)
    public UpMarqueeView tvNews;

    /**
     * Each adapter receives its list once, in initRecyclerViews. The load methods then clear and
     * refill marketList and mallList as the same objects, rather than assigning new lists, and
     * call notifyDataSetChanged.
     */
    public AuctionAdapter marketAdapter;
    public MallChoicenessAdapter mallAdapter;
    /**
     * marketList is written by both loadPmMarkets and loadMarketPage, so whichever reply is
     * handled last decides what the grid shows.
     */
    public List<PmMarket> marketList = new ArrayList<>();
    public List<Mall> mallList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.ivMsgDot)
    public ImageView ivMsgDot;
    @BindView(R.id.ivMsg)
    public ImageView ivMsg;
    @BindView(R.id.layoutBtn1)
    public RelativeLayout layoutBtn1;
    @BindView(R.id.layoutBtn2)
    public RelativeLayout layoutBtn2;
    @BindView(R.id.layoutBtn3)
    public RelativeLayout layoutBtn3;
    @BindView(R.id.layoutBtn4)
    public RelativeLayout layoutBtn4;
    @BindView(R.id.layoutBtn5)
    public RelativeLayout layoutBtn5;

    /**
     * initTabs fills this list before initMagicIndicator reads it. The pager adapter, the
     * offscreen limit, and the navigator's count and titles all come from it.
     */
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    public HomeTabPagerAdapter3 pagerAdapter;
    @BindView(R.id.vp_viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.app_bar)
    public AppBarLayout appBar;
    /**
     * Kept in a field as well as handed to the CommonNavigator inside initMagicIndicator.
     */
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter navigatorAdapter;
    @BindView(R.id.layoutSearch)
    public LinearLayout layoutSearch;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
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

    /**
     * The setup steps run before loadAll so that both adapters exist by the time a reply calls
     * notifyDataSetChanged, and so that the tab list is filled before the indicator counts it.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //沉浸
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        // The cast accepts only LinearLayout.LayoutParams, so layoutTop must sit inside a
        // LinearLayout. The bar's height is the reported header height plus 45dp.
        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight(((Activity) context)) + SizeUtils.dp2px(45.0F);
        layoutTop.setLayoutParams(layoutParams);
        // The top padding equals the header height that was added to the bar's height above, which
        // leaves SizeUtils.dp2px(45.0F) for the bar's own content. The cast requires context to be
        // an Activity.
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight(((Activity) context)), 0, 0);
        LinearLayout.LayoutParams layout1499LayoutParams = (LinearLayout.LayoutParams) layout1499.getLayoutParams();
        // The height keeps a fixed ratio to the width left after 32dp of margins, and multiplying
        // before dividing keeps integer precision. For example, a 1080px screen at density 3 gives
        // (1080 - 96) * 194 / 1035 = 184px after truncation.
        layout1499LayoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 194 / 1035;
        layout1499.setLayoutParams(layout1499LayoutParams);
        tvTime.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);
        // Every marquee item opens the same NewsActivity, and the clicked position is not used.
        tvNews.setOnItemClickListener((position, view1) -> {
            Intent intent = new Intent(context, NewsActivity.class);
            startActivity(intent);
        });
        // The dot starts hidden and handleEvent never shows it; unread state is shown by swapping
        // ivMsg's image instead.
        ivMsgDot.setVisibility(View.GONE);
        initRefresh();
        initRecyclerViews();
        initTabs();

        loadAll();
    }


    /**
     * finishRefresh runs right after the requests are issued, not from any callback, so the
     * refresh header closes before the data arrives. The CODE_HOME_MALL_BOTTOM event is posted on
     * every pull so that listeners elsewhere can react to the same refresh.
     */
    private void onRefresh() {
        loadAll();
        EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_HOME_MALL_BOTTOM));
        refreshLayout.finishRefresh();
    }

    /**
     * None of these five requests depends on another. Each callback writes only its own view or
     * list, so the order in which replies arrive does not change the result.
     */
    private void loadAll() {
        loadBanner();
        loadCountdown();
        loadNews();
        loadPmMarkets();
        loadMalls();
    }

    /**
     * The "data" array of the reply is read as PmMarket items and replaces the grid's contents. A
     * failed status leaves the old items, and a parse error is only printed.
     */
    private void loadPmMarkets() {
        ApiRequests.getSignInfo(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<PmMarket> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), PmMarket.class);
                        marketList.clear();
                        marketList.addAll(newsList);
                        marketAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * data.countdown is taken as seconds, since startCountdown multiplies it by 1000, and a
     * missing key yields 0. onError does nothing, and only onFinish schedules a reload, so a
     * failed reload after the timer ends leaves the zero text with no further retry.
     */
    private void loadCountdown() {
        ApiRequests.getVipInfo(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            long time = data.optLong("countdown", 0L);
                            startCountdown(time);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e2) {

            }
        });
    }

    /**
     * The image address in data.img is passed to GlideUtils with a 5.0F corner value and
     * ic_home_banner_top. A failed status or a missing data object leaves ivBanner unchanged.
     */
    private void loadBanner() {
        ApiRequests.getAppSettings(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            String img = data.optString("img");
                            GlideUtils.loadRoundedCorners(img, ivBanner, 5.0F, R.mipmap.ic_home_banner_top);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The local mallList shadows the field of the same name, which is why the field is reached
     * through HomeMainFragment.this.
     */
    private void loadMalls() {
        ApiRequests.getTaskList(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Mall> mallList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Mall.class);
                        HomeMainFragment.this.mallList.clear();
                        HomeMainFragment.this.mallList.addAll(mallList);
                        mallAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests page 1 with a size of 6 and reads the "list" key rather than "data". The result
     * replaces marketList just as loadPmMarkets does.
     */
    private void loadMarketPage() {
        ApiRequests.getHomeGoods(1, 6, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<PmMarket> mallList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), PmMarket.class);
                        marketList.clear();
                        marketList.addAll(mallList);
                        marketAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests page 1 with a size of 3 and builds one TextView per title from item_upview, then
     * hands the set to tvNews. An empty list, a thrown exception or a request error each fall back
     * to showDefaultNotice, while a failed status changes nothing.
     */
    private void loadNews() {
        ApiRequests.getNewsPage("", 1, 3, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<NewsDetail> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), NewsDetail.class);
                        if (newsList.size() > 0) {
                            newsViews.clear();
                            for (NewsDetail newsDetail : newsList) {
                                // Inflating with a null parent hands tvNews detached views that
                                // have no parent yet.
                                TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_upview, null);
                                textView.setText(newsDetail.getNews_title());
                                newsViews.add(textView);
                            }
                            tvNews.setViews(newsViews);
                        } else {
                            showDefaultNotice();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showDefaultNotice();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showDefaultNotice();
            }
        });
    }

    /**
     * Shared by loadNews and showDefaultNotice. Each clears it before refilling, so tvNews never
     * receives old and new entries mixed together.
     */
    public List<View> newsViews = new ArrayList<>();

    /**
     * The getView check drops replies that arrive after the view is destroyed. Otherwise a single
     * fixed notice line replaces the news titles.
     */
    private void showDefaultNotice() {
        if (getView() == null) {
            return;
        }
        newsViews.clear();
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_upview, null);
        textView.setText("示例平台提供更多优质资讯请点击查看");
        newsViews.add(textView);
        tvNews.setViews(newsViews);
    }

    /**
     * Handles clicks on the bound ids by switching on the clicked view's id; an id with no
     * matching case falls through and does nothing.
     */
    @OnClick({2131362326, 2131362289, 2131362424, 2131362425, 2131362426, 2131362427, 2131362428, 2131362496,
            2131362403, 2131362469, 2131362514})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutBtn1: {//藏酒市场
                startActivity(new Intent(context, MarketActivity.class));
                break;
            }
            case R.id.layoutBtn2: {//久老排行
                startActivity(new Intent(context, JLRankActivity.class));
                break;
            }
            case R.id.layoutBtn3: {//专区拍卖
                startActivity(new Intent(context, AuctionActivity.class));
                break;
            }
            case R.id.layoutBtn4: {//快速鉴真
                // ensureLoggedIn gates both evaluation entries, and no screen opens here when it
                // returns false. The two buttons differ only in the int passed to createIntent: 2
                // here and 1 below.
                if (UserSession.ensureLoggedIn()) {
                    startActivity(EvaluateChoseActivity.createIntent(context, 2));
                }
                break;
            }
            case R.id.layoutBtn5: {//专家酒评
                if (UserSession.ensureLoggedIn()) {
                    startActivity(EvaluateChoseActivity.createIntent(context, 1));
                }
                break;
            }

            case R.id.layout1499: {//1499商城
                Intent intent = new Intent(context, ActivityNew1499.class);
                startActivity(intent);
                break;
            }
            case R.id.layoutNews: {//资讯
                Intent intent = new Intent(context, NewsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.layoutHotMore: {//精品专区拍卖
                Intent intent = new Intent(context, AuctionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.ivMsg: {
                //消息
                ActivityJumpUtils.toMessageActivity(context);
                break;
            }
            case R.id.layoutSearch: {
                //搜索
                startActivity(new Intent(context, SearchGuideActivity.class));
                break;
            }

        }
    }

    /**
     * Only pull-to-refresh is active. Load more is switched off and its listener is empty, so the
     * footer set here never triggers loading.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HomeMainFragment.this.onRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Markets show in a two-column vertical grid and malls in a single horizontal row. Item
     * animators are removed, so notifyDataSetChanged redraws without change animations.
     */
    private void initRecyclerViews() {
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerViewLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewReP.setLayoutManager(recyclerViewLayoutManager);
        recyclerViewReP.setItemAnimator(null);
        marketAdapter = new AuctionAdapter(marketList);
        recyclerViewReP.setAdapter(marketAdapter);
        marketAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The clicked item is cast to PmMarket, and the detail screen is opened with its
                // cycle id.
                PmMarket item = (PmMarket) adapter.getItem(position);
                startActivity(DetailActivity.newIntent(context, item.getCycleId()));
            }
        });

        LinearLayoutManager recyclerViewLayoutManager2 = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewNew.setLayoutManager(recyclerViewLayoutManager2);
        recyclerViewNew.setItemAnimator(null);
        mallAdapter = new MallChoicenessAdapter(mallList);
        recyclerViewNew.setAdapter(mallAdapter);
        mallAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, item);
            }
        });

    }

    /**
     * Must run after tabs is filled, because the pager adapter, the offscreen limit and the
     * navigator count read it here.
     */
    private void initMagicIndicator() {
        pagerAdapter = new HomeTabPagerAdapter3(getChildFragmentManager(), true, tabs);
        mViewPager.setAdapter(pagerAdapter);
        // With 4 tabs the limit is 4, which keeps every tab's fragment alive instead of recreating
        // it on a swipe.
        mViewPager.setOffscreenPageLimit(tabs.size());

        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the indicator's width instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(navigatorAdapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimpleBoldPagerTitleView simplePagerTitleView = new SimpleBoldPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));
                simplePagerTitleView.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width, whatever the title's width,
                // 3dp tall with a 3dp radius. The two interpolators shape how its ends move
                // between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 25.0));
                indicator.setRoundRadius(net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(context, 3.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Clears first so a repeat call does not duplicate tabs. Each entry pairs a title with a
     * string id given to HomeTabEntity.
     */
    private void initTabs() {
        tabs.clear();
        tabs.add(new HomeTabEntity("普茅", "5"));
        tabs.add(new HomeTabEntity("生肖", "9"));
        tabs.add(new HomeTabEntity("陈酿", "10"));
        tabs.add(new HomeTabEntity("其他", "11"));
        initMagicIndicator();
    }

    /**
     * Holds the one running timer. startCountdown cancels the old timer before making a new one,
     * and onDestroyView cancels it too.
     */
    public CountDownTimer countDownTimer;

    /**
     * A refresh while a timer runs replaces that timer instead of adding a second one. A time of
     * zero shows the zero text and starts nothing.
     */
    private void startCountdown(long time) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A reply that comes after the view is gone starts no timer.
        if (getView() == null) {
            return;
        }
        if (time == 0) {
            tvTime.setText("倒计时  00：00");
            return;
        }
        // Counts down time seconds converted to milliseconds and ticks each second; for example,
        // 125 becomes 125000ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long date) {
                String strtime;
                // For example, date 3,725,400ms gives allSeconds 3725, days 0, hours 1, minutes 62
                // - 60 = 2 and seconds 3725 - 3600 - 120 = 5. Days are subtracted out but not
                // shown, so 90,000 seconds gives days 1 and hours 1, and the text shows hour 1.
                long allSeconds = date / 1000;
                long days = allSeconds / (60 * 60 * 24);
                long hours = (allSeconds / (60 * 60)) - (days * 24);
                long minutes = (allSeconds / 60) - (days * 24 * 60) - (hours * 60);
                long seconds = allSeconds - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
                // When hours is zero, only minutes and seconds are shown.
                if (hours != 0) {
                    strtime = "倒计时  " + AppUtils.numberFormat00(hours) + "：" + AppUtils.numberFormat00(minutes) + "：" + AppUtils.numberFormat00(seconds);
                } else {
                    strtime = "倒计时  " + AppUtils.numberFormat00(minutes) + "：" + AppUtils.numberFormat00(seconds);
                }
                tvTime.setText(strtime);
            }

            @Override
            public void onFinish() {
                tvTime.setText("倒计时  00：00");
                tvTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can outlive the view, so it checks getView before
                        // reloading.
                        if (getView() == null) {
                            return;
                        }
                        loadCountdown();// 重新加载
                    }
                }, 2000);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Returns early for a null event or a detached fragment, and handles only
     * CODE_REFRESH_MSG_DOT. That event's data must be an Integer or the cast fails. A positive
     * count selects the red icon, and anything else selects the plain one.
     */
    @Override
    public void handleEvent(EventMsg event) {
        super.handleEvent(event);
        if (event == null || !isAdded()) {
            return;
        }
        switch (event.getCode()) {
            case EventMsg.CODE_REFRESH_MSG_DOT:
                //消息未读
                if ((int) event.getData() > 0) {
                    ivMsgDot.setVisibility(View.GONE);
                    ivMsg.setImageResource(R.mipmap.ic_mine_message_red);
                } else {
                    ivMsgDot.setVisibility(View.GONE);
                    ivMsg.setImageResource(R.mipmap.ic_mine_message);
                }
                break;
        }
    }
}
