/*
 * Builds the mall home screen inside a refreshable scroll view. initView sizes the top bar, header
 * area and banner from the screen, sends every tappable view to onViewClick, then sets up the
 * refresh layout, the banner and five lists, and only then fires all data requests. Each request
 * callback parses a JSON reply, checks its status with AppUtils.requestSucceed and refills the
 * list field its adapter was built on, so the adapters must exist before any reply lands.
 * Pull-to-refresh resets paging and reloads every section, while load-more only fetches the next
 * page of goodsList. A server countdown drives a CountDownTimer into tvTime, EventBus messages
 * update the cart and message badges, and the lifecycle and visibility hooks report entering and
 * leaving to UserActionUtils.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.BannerBean;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.PmMarket;
import com.dc.drink.ui.activity.ActivityNew1499;
import com.dc.drink.ui.activity.AuctionActivity;
import com.dc.drink.ui.activity.AuctionDetailActivity;
import com.dc.drink.ui.activity.CartActivity;
import com.dc.drink.ui.activity.DetailActivity;
import com.dc.drink.ui.activity.JLRankActivity;
import com.dc.drink.ui.activity.MallHotRankActivity;
import com.dc.drink.ui.activity.MallListActivity;
import com.dc.drink.ui.activity.MallNewActivity;
import com.dc.drink.ui.activity.MarketActivity;
import com.dc.drink.ui.activity.NewUserBagActivity;
import com.dc.drink.ui.activity.SaleActivity;
import com.dc.drink.ui.activity.SearchGuideActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.ui.adapter.AuctionAdapter;
import app.ui.adapter.HomeTabPagerAdapter3;
import app.ui.adapter.HotMallAdapter;
import app.ui.adapter.MallAdapter2;
import app.ui.adapter.BannerImageAdapter;
import app.ui.adapter.MallGridAdapter;
import app.ui.adapter.MallListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifTextureView;

public class HomeMallFragment extends BaseFragment {


    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.layoutSearch)
    public LinearLayout layoutSearch;
    @BindView(R.id.layoutHD)
    public LinearLayout layoutHD;

    @BindView(R.id.layoutTejia)
    public ConstraintLayout layoutTejia;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;

    @BindView(R.id.recyclerViewRx)
    public RecyclerView recyclerViewRx;
    /**
     * loadHotMallList refills rxMallList in place and then notifies this adapter, which was
     * constructed with that same list field.
     */
    public HotMallAdapter rxAdapter;

    public ArrayList<HomeTabEntity> tabList = new ArrayList<>();
    @BindView(R.id.indicator)
    public RectangleIndicator indicator;
    public HomeTabPagerAdapter3 mPagerAdapter;
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter mNavigatorAdapter;

    /**
     * Each list below is handed to one adapter in initRecyclerViews and refilled only by its own
     * load method: rxMallList by loadHotMallList, newMallList by loadNewMallList, pmMarketList by
     * loadPmMarketList, goodsList by loadJlMallPage and jlMallList by loadMallList.
     */
    public List<Mall> rxMallList = new ArrayList<>();
    public List<Mall> newMallList = new ArrayList<>();
    public List<PmMarket> pmMarketList = new ArrayList<>();
    public List<Mall> goodsList = new ArrayList<>();
    public List<Mall> jlMallList = new ArrayList<>();

    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.recyclerViewNew)
    public RecyclerView recyclerViewNew;
    @BindView(R.id.recyclerViewReP)
    public RecyclerView recyclerViewReP;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.recyclerViewJL)
    public RecyclerView recyclerViewJL;

    public MallGridAdapter newAdapter;
    public AuctionAdapter pmAdapter;

    public MallListAdapter goodsAdapter;
    public MallAdapter2 jlAdapter;

    @BindView(R.id.layoutNewMore)
    public LinearLayout layoutNewMore;
    @BindView(R.id.layoutHotMore)
    public LinearLayout layoutHotMore;
    @BindView(R.id.layoutJLMore)
    public LinearLayout layoutJLMore;
    @BindView(R.id.layoutRpMore)
    public LinearLayout layoutRpMore;
    @BindView(R.id.layoutSearchTop)
    public LinearLayout layoutSearchTop;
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
    @BindView(R.id.layoutBtn6)
    public RelativeLayout layoutBtn6;

    @BindView(R.id.layoutBtn7)
    public RelativeLayout layoutBtn7;
    @BindView(R.id.layoutBtn8)
    public RelativeLayout layoutBtn8;
    @BindView(R.id.layout1499)
    public RelativeLayout layout1499;
    @BindView(R.id.ivMsg)
    public ImageView ivMsg;
    @BindView(R.id.ivMsgDot)
    public ImageView ivMsgDot;
    @BindView(R.id.ivCart)
    public ImageView ivCart;
    @BindView(R.id.ivCartDot)
    public TextView ivCartDot;

    @BindView(R.id.layoutPinTuan)
    public ConstraintLayout layoutPinTuan;

    /**
     * Holds at most one banner, because loadBanners keeps only the first item of each reply.
     */
    public List<BannerBean> bannerList = new ArrayList<>();
    public BannerImageAdapter bannerAdapter;

    /**
     * Next page to request for goodsList. It starts at 1, is reset to 1 on pull-to-refresh and
     * grows by one after each non-empty page, so after pages 1 and 2 both return items it is 3.
     */
    public int page = 1;

    @BindView(R.id.layoutMangHe)
    public ConstraintLayout layoutMangHe;
    @BindView(R.id.gifLB)
    public GifTextureView gifLB;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;

    /**
     * Starts true and is cleared on the first onResume. While it is true, setUserVisibleHint and
     * onPause report nothing to UserActionUtils, so the first visit is reported only from
     * onResume.
     */
    public boolean isFirstResume = true;

    /**
     * Does nothing; the visit reporting in this class runs from onResume, onPause and
     * setUserVisibleHint.
     */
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
        return R.layout.fragment_mall;
    }

    /**
     * Runs the setup in a fixed order: view sizes and click routing first, then initRefreshLayout,
     * initBanner and initRecyclerViews, and loadAllData last, because every reply callback writes
     * to bannerAdapter or one of the list adapters and would hit null if a request went out before
     * they were created.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {


        // The top bar is the status-bar header height plus SizeUtils.dp2px(45.0F). The same header
        // height is used as top padding, so the bar's own content starts below it.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();
        topParams.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) context) + SizeUtils.dp2px(45.0F);
        layoutTop.setLayoutParams(topParams);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight((Activity) context), 0, 0);

        LinearLayout.LayoutParams hdParams = (LinearLayout.LayoutParams) layoutHD.getLayoutParams();
        // For ScreenUtils.getScreenWidth() = 1080 and SizeUtils.dp2px(35.0F) = 105, the height is
        // (1080 - 105) / 2 = 487, with the remainder dropped.
        hdParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(35.0F)) / 2;
        layoutHD.setLayoutParams(hdParams);

        // Each view registered here has a case in onViewClick, matched by its id.
        ivCart.setOnClickListener(this);
        layoutNewMore.setOnClickListener(this);
        layoutHotMore.setOnClickListener(this);
        layoutJLMore.setOnClickListener(this);
        layoutRpMore.setOnClickListener(this);
        layoutSearch.setOnClickListener(this);
        layoutSearchTop.setOnClickListener(this);
        layoutBtn1.setOnClickListener(this);
        layoutBtn2.setOnClickListener(this);
        layoutBtn3.setOnClickListener(this);
        layoutBtn4.setOnClickListener(this);
        layoutBtn5.setOnClickListener(this);
        layoutBtn6.setOnClickListener(this);
        layoutBtn7.setOnClickListener(this);
        layoutBtn8.setOnClickListener(this);
        layout1499.setOnClickListener(this);
        ivMsg.setOnClickListener(this);
        layoutTejia.setOnClickListener(this);

        layoutMangHe.setOnClickListener(this);
        layoutPinTuan.setOnClickListener(this);
        gifLB.setOnClickListener(this);

        // The dot starts hidden; handleEvent signals unread messages by swapping the ivMsg image,
        // not by showing this dot.
        ivMsgDot.setVisibility(View.GONE);
        // Scroll offset in pixels past which the compact search bar replaces the logo. With
        // dp2px(38) = 114 at a 3x density, scrollY 114 keeps the logo and 115 shows the search
        // bar.
        final double scrollHeight = SizeUtils.dp2px(38.0F);

        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断应该显示/隐藏标题
                if (scrollY <= scrollHeight) {
                    layoutSearchTop.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.VISIBLE);
                } else {
                    ivLogo.setVisibility(View.GONE);
                    // The check skips a repeated setVisibility call on every scroll step once the
                    // bar is already shown.
                    if (layoutSearchTop.getVisibility() != View.VISIBLE) {
                        layoutSearchTop.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        initRefreshLayout();
        initBanner();
        initRecyclerViews();
        loadAllData();

    }

    /**
     * Wires both gestures: pulling down restarts every section from page 1, while pulling up only
     * requests the next page of goodsList through loadJlMallPage, whose reply or error closes
     * whichever indicator is open.
     */
    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                reloadAll();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadJlMallPage();
            }
        });
    }


    /**
     * Resets paging, fires all requests again and broadcasts CODE_HOME_MALL_LIST_REFRESH for any
     * other subscriber. finishRefresh is called right away, so the header closes without waiting
     * for the replies to arrive.
     */
    private void reloadAll() {
        this.page = 1;
        loadAllData();
        EventBusUtil.sendEvent(new EventMsg<>(EventMsg.CODE_HOME_MALL_LIST_REFRESH));
        refreshLayout.finishRefresh();
    }


    /**
     * All seven requests start at once and their callbacks can finish in any order. Each one touches
     * only its own list and adapter.
     */
    private void loadAllData() {
        loadBanners();
        loadHotMallList();
        loadMallList();
        loadPmMarketList();
        loadNewMallList();
        // page is 1 here both on the first load and after reloadAll, so this call restarts
        // goodsList instead of appending to it.
        loadJlMallPage();
        loadCountdown();
    }

    /**
     * Requests getJlMallList with the arguments 1 and 3 and replaces jlMallList with the reply. A
     * rejected status, a parse exception or a network error leaves the items already on screen.
     */
    private void loadMallList() {
        ApiRequests.getJlMallList(1, 3, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<Mall> dataList = GsonUtils.jsonToArrayList(data, Mall.class);

                        // Clearing before adding makes each reply replace the section, so a
                        // refresh never shows the same item twice.
                        jlMallList.clear();
                        jlMallList.addAll(dataList);
                        jlAdapter.notifyDataSetChanged();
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
     * Loads one page of ten items from getGoodsList into goodsList and serves both the initial
     * load and every load-more. Page 1 replaces the list, later pages append, and an empty page
     * tells the footer there is no more data.
     */
    private void loadJlMallPage() {
        ApiRequests.getGoodsList(page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                // finishRefreshing runs before parsing, so the pull or load indicator closes even
                // when the body fails to parse or the status is rejected.
                finishRefreshing();
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<Mall> dataList = GsonUtils.jsonToArrayList(data, Mall.class);


                        // Only the first page clears the list. For example, page 1 returns 10
                        // items and page becomes 2, then the next load-more adds 10 more for 20 in
                        // total and page becomes 3.
                        if (page == 1) {
                            goodsList.clear();
                        }
                        goodsList.addAll(dataList);
                        goodsAdapter.notifyDataSetChanged();


                        // An empty page does not advance page, so a later request still asks for
                        // the same page number; a pull-to-refresh starts again from 1.
                        if (dataList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            page++;
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // On a network error the indicator is still closed and page keeps its value, so
                // the next load-more asks for the same page again.
                finishRefreshing();
            }
        });
    }

    /**
     * Checks the state before each finish call so nothing happens when neither a pull nor a load
     * is running, as on the first load started from initView.
     */
    private void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Fills the auction grid with the arguments 1 and 4; the two-column grid from
     * initRecyclerViews lays four items out as two rows of two.
     */
    private void loadPmMarketList() {
        ApiRequests.getPmMarketList(1, 4, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<PmMarket> dataList = GsonUtils.jsonToArrayList(data, PmMarket.class);

                        pmMarketList.clear();
                        pmMarketList.addAll(dataList);
                        pmAdapter.notifyDataSetChanged();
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
     * Fills the new-arrivals grid with the arguments 1 and 3; a reply of three items fills one row
     * of the three-column grid.
     */
    private void loadNewMallList() {
        ApiRequests.getNewMallList(1, 3, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<Mall> dataList = GsonUtils.jsonToArrayList(data, Mall.class);

                        newMallList.clear();
                        newMallList.addAll(dataList);
                        newAdapter.notifyDataSetChanged();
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
     * Fills the hot-selling grid with the arguments 1 and 6; six items fill two rows of the
     * three-column grid.
     */
    private void loadHotMallList() {
        ApiRequests.getHotMallList(1, 6, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<Mall> dataList = GsonUtils.jsonToArrayList(data, Mall.class);
                        rxMallList.clear();

                        rxMallList.addAll(dataList);
                        rxAdapter.notifyDataSetChanged();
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
     * Sizes the banner and attaches its adapter once; the null check keeps a second call from
     * replacing bannerAdapter, the object loadBanners notifies. Any banner tap opens
     * MarketActivity whatever item or position was tapped.
     */
    private void initBanner() {
        LinearLayout.LayoutParams bannerParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // The multiplication runs before the division so integer math keeps the 210:690 ratio. For
        // ScreenUtils.getScreenWidth() = 1080 and SizeUtils.dp2px(32.0F) = 96, (1080 - 96) * 210 /
        // 690 = 206640 / 690 = 299. Writing 210 / 690 first would give 0 and a zero-height banner.
        int bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 210 / 690;
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);


        if (bannerAdapter == null) {
            bannerAdapter = new BannerImageAdapter(bannerList);
            banner.setAdapter(bannerAdapter);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    startActivity(new Intent(context, MarketActivity.class));
                }
            });
        }

        // Passing false keeps the indicator as the separate view bound from the layout instead of
        // placing it inside the banner.
        banner.setIndicator(indicator, false);
        banner.setIndicatorGravity(1);
    }

    /**
     * Keeps only the first banner of the reply; an empty reply clears the list and leaves the
     * banner with no items, while a failure keeps the previous banner.
     */
    private void loadBanners() {
        ApiRequests.getMallBanners(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String data = object.optString("data");
                        List<BannerBean> dataList = GsonUtils.jsonToArrayList(data, BannerBean.class);

                        bannerList.clear();
                        if (dataList.size() > 0) {
                            bannerList.add(dataList.get(0));
                        }
                        bannerAdapter.notifyDataSetChanged();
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
     * Builds each section's layout manager, spacing and adapter over the list fields the load
     * methods refill. The getItemDecorationCount checks keep a repeated call from stacking a
     * second divider and doubling the gaps between items.
     */
    private void initRecyclerViews() {

        //最高销量
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewRx.setLayoutManager(gridLayoutManager);
        RecycleGridDivider itemDecoration = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        if (recyclerViewRx.getItemDecorationCount() == 0) {
            recyclerViewRx.addItemDecoration(itemDecoration);
        }
        recyclerViewRx.setItemAnimator(null);
        rxAdapter = new HotMallAdapter(rxMallList);
        recyclerViewRx.setAdapter(rxAdapter);
        rxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItem returns the entry at the tapped position, which is opened through
                // ActivityJumpUtils.toMallDetail.
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, item);
            }
        });


        //最新上市
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getContext(), 3);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        recyclerViewNew.setLayoutManager(gridLayoutManager2);
        RecycleGridDivider itemDecoration2 = new RecycleGridDivider(SizeUtils.dp2px(10.0F));
        if (recyclerViewNew.getItemDecorationCount() == 0) {
            recyclerViewNew.addItemDecoration(itemDecoration2);
        }
        recyclerViewNew.setItemAnimator(null);
        newAdapter = new MallGridAdapter(newMallList);
        recyclerViewNew.setAdapter(newAdapter);
        newAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, item);
            }
        });


        //热品拍卖
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 2);
        gridLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerViewReP.setLayoutManager(gridLayoutManager3);
        recyclerViewReP.setItemAnimator(null);
        pmAdapter = new AuctionAdapter(pmMarketList);
        recyclerViewReP.setAdapter(pmAdapter);
        pmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PmMarket item = (PmMarket) adapter.getItem(position);
                // Auction entries branch on getIs_plt: 1 opens AuctionDetailActivity and any other
                // value opens DetailActivity, both keyed by the item id.
                if (item.getIs_plt() == 1) {
                    startActivity(AuctionDetailActivity.createIntent(context, item.getId()));
                } else {
                    startActivity(DetailActivity.newIntent(context, item.getId()));
                }
            }
        });

        // Paged goods grid fed by loadJlMallPage. The empty view shows whenever goodsList has no
        // items, such as before the first page arrives or after a page-1 reply with none.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getContext(), 2);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager1);
        RecycleGridDivider itemDecoration3 = new RecycleGridDivider(SizeUtils.dp2px(1.0F));
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration3);
        }
        recyclerView.setItemAnimator(null);
        goodsAdapter = new MallListAdapter(goodsList);
        goodsAdapter.setEmptyView(createEmptyViewWithText(recyclerView, "暂无商品"));
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, item);
            }
        });


        recyclerViewJL.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerViewJL.setItemAnimator(null);
        jlAdapter = new MallAdapter2(jlMallList);
        recyclerViewJL.setAdapter(jlAdapter);
        jlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                // This list mixes products and auctions: is_auction 1 routes by is_plt the same
                // way as the auction grid, and any other value opens the normal product detail.
                if (item.getIs_auction() == 1) {
                    if (item.getIs_plt() == 1) {
                        startActivity(AuctionDetailActivity.createIntent(context, item.getId()));
                    } else {
                        startActivity(DetailActivity.newIntent(context, item.getId()));
                    }
                } else {
                    ActivityJumpUtils.toMallDetail(context, item);
                }
            }
        });

    }

    /**
     * Reads data.countdown in seconds, defaulting to 0 when the key is missing, and hands it to
     * startCountdown. A reply without a data object, a rejected status or a network error leaves
     * tvTime unchanged.
     */
    private void loadCountdown() {
        ApiRequests.getCountdown(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        JSONObject data = object.optJSONObject("data");
                        if (data != null) {
                            long countdown = data.optLong("countdown", 0);
                            startCountdown(countdown);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * The single running timer, kept so a newer countdown reply and onDestroyView can cancel it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Called once per loadAllData, so a pull-to-refresh replaces the running countdown with the
     * server's newer value. A value of 0 shows the finished text without a timer, and a negative
     * value starts a timer that finishes at once because CountDownTimer calls onFinish directly
     * for a duration that is not positive.
     */
    private void startCountdown(long conutdown) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A reply that comes after the view is gone starts no timer.
        if (getView() == null) {
            return;
        }
        if (conutdown == 0) {
            tvTime.setText("倒计时  00：00");
            return;
        }

        // The server value is in seconds and is scaled to milliseconds, with one tick per second.
        // Any earlier timer is cancelled at the top, so only one timer ever writes to tvTime.
        countDownTimer = new CountDownTimer(1000 * conutdown, 1000) {
            //接收返回值millisUntilFinished 这个值自动减少
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining seconds into fields. For 3725 seconds: day 0, hour 3725 /
                // 3600 = 1, min 3725 / 60 - 60 = 2, s 3725 - 3600 - 120 = 5, giving 01：02：05.
                // Whole days are subtracted but not printed, so 90061 seconds also gives hour 1,
                // min 1, s 1. Ticks arrive a little before each whole second, and the division
                // truncates, so 2999 ms shows as 2 seconds.
                long totalSecond = millisUntilFinished / 1000;
                long daySecond = 3600 * 24;
                long hourSecond = 3600;
                long minuteSecond = 60;

                long day = totalSecond / daySecond;
                long hour = totalSecond / hourSecond - day * 24;
                long min = totalSecond / minuteSecond - day * 24 * 60 - hour * 60;
                long s = totalSecond - day * 24 * 3600 - hour * 3600 - min * 60;
                String strtime;
                // The hour field appears only when hour is nonzero, so 3599 seconds prints 59：59
                // with minutes and seconds alone, and a whole number of days with no extra hours
                // drops the hour field too.
                if (hour != 0) {
                    strtime = "倒计时  " + AppUtils.numberFormat00(hour) + "：" + AppUtils.numberFormat00(min) + "：" + AppUtils.numberFormat00(s);
                } else {
                    strtime = "倒计时  " + AppUtils.numberFormat00(min) + "：" + AppUtils.numberFormat00(s);
                }

                tvTime.setText(strtime);
            }

            @Override
            public void onFinish() {
                // Ends on the same text that startCountdown shows for a zero countdown.
                tvTime.setText("倒计时  00：00");
                tvTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);

            }
        }.start();

    }

    /**
     * Dispatches on the clicked view's id. layoutBtn1 to layoutBtn4 scroll this page to a
     * section's header row, layoutBtn5 to layoutBtn8 open MallListActivity with a different id
     * string each, and the cart opens only when UserSession.ensureLoggedIn returns true.
     */
    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {

            case R.id.layoutBtn5:
                startActivity(MallListActivity.createIntent(context, "5"));
                break;
            case R.id.layoutBtn6:
                startActivity(MallListActivity.createIntent(context, "9"));
                break;
            case R.id.layoutBtn7:
                startActivity(MallListActivity.createIntent(context, "10"));
                break;
            case R.id.layoutBtn8:
                startActivity(MallListActivity.createIntent(context, "11"));
                break;
            case R.id.layout1499:
                startActivity(new Intent(context, ActivityNew1499.class));
                break;
            case R.id.layoutTejia://特价
                startActivity(new Intent(context, SaleActivity.class));
                break;
            case R.id.ivCart:
                if (UserSession.ensureLoggedIn()) {
                    startActivity(new Intent(context, CartActivity.class));
                }
                break;
            case R.id.layoutMangHe://盲盒
                ActivityJumpUtils.toBlindBoxActivity(context);
                break;
            case R.id.gifLB://新手红包
                startActivity(new Intent(context, NewUserBagActivity.class));
                break;
            case R.id.ivMsg://消息
                ActivityJumpUtils.toMessageActivity(context);
                break;
            case R.id.layoutBtn1://热销榜
                // getTop is measured from the header's parent, so the scroll lands on the section
                // only while that row is a direct child of the scroll view's content.
                nestedScrollView.smoothScrollTo(0, layoutHotMore.getTop());
                break;
            case R.id.layoutBtn2:
                nestedScrollView.smoothScrollTo(0, layoutJLMore.getTop());
                break;
            case R.id.layoutBtn3://拍品
                nestedScrollView.smoothScrollTo(0, layoutRpMore.getTop());
                break;
            case R.id.layoutBtn4://新品
                nestedScrollView.smoothScrollTo(0, layoutNewMore.getTop());
                break;
            case R.id.layoutRpMore:
                startActivity(new Intent(context, AuctionActivity.class));
                break;
            // The in-page search box and the compact bar shown after scrolling open the same
            // search screen.
            case R.id.layoutSearch:
            case R.id.layoutSearchTop:
                startActivity(new Intent(context, SearchGuideActivity.class));
                break;
            case R.id.layoutJLMore:
                startActivity(new Intent(context, JLRankActivity.class));
                break;
            case R.id.layoutHotMore:
                startActivity(new Intent(context, MallHotRankActivity.class));
                break;
            case R.id.layoutNewMore:
                startActivity(new Intent(context, MallNewActivity.class));
                break;
            case R.id.layoutPinTuan://拼团
                ActivityJumpUtils.toPin1000Activity(context);
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        // Events can arrive while the fragment is detached; returning when it is not added keeps
        // them from touching its views.
        if (msg == null || !isAdded()) {
            return;
        }

        switch (msg.getCode()) {

            case EventMsg.CODE_REFRESH_CART_DOT:
                // The payload is cast to Integer, so this code must carry an integer count: 3
                // shows the badge with the text 3, and 0 or less hides it.
                int cartNumber = (Integer) msg.getData();
                if (cartNumber > 0) {
                    ivCartDot.setVisibility(View.VISIBLE);
                    ivCartDot.setText(String.valueOf(cartNumber));
                } else {
                    ivCartDot.setVisibility(View.GONE);
                }
                break;
            case EventMsg.CODE_REFRESH_MSG_DOT:
                int unRead = (Integer) msg.getData();
                // Unread messages are shown by switching ivMsg between its two images; ivMsgDot is
                // set to hidden in both branches.
                if (unRead > 0) {
                    ivMsgDot.setVisibility(View.GONE);
                    ivMsg.setImageResource(R.mipmap.ic_mall_black_msg_dot);
                } else {
                    ivMsgDot.setVisibility(View.GONE);
                    ivMsg.setImageResource(R.mipmap.ic_mall_black_msg);
                }
                break;
        }
    }


    /**
     * Reports entering shop/index when the fragment resumes while marked visible. The first resume
     * only clears isFirstResume and reports if the fragment is already visible, and from then on
     * onPause and setUserVisibleHint also report.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ((getUserVisibleHint() && !isFirstResume)) {

            Log.e("user HomeMarketFragment", "onResume");
            UserActionUtils.actIn("shop/index");
        } else if (isFirstResume) {
            isFirstResume = false;
            if (getUserVisibleHint()) {
                isFirstResume = false;
                Log.e("user HomeMarketFragment", "isFirst");
                UserActionUtils.actIn("shop/index");
            }
        }
    }

    /**
     * Reports leaving only when the fragment is marked visible and past its first resume, pairing
     * with the actIn from onResume or setUserVisibleHint.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isFirstResume) {
            Log.e("user HomeMarketFragment", "onPause");

            UserActionUtils.actOut("shop/index");
        }
    }

    /**
     * Cancelling before the view is torn down stops onTick from writing to tvTime afterwards;
     * clearing the field lets the next startCountdown skip its cancel.
     */
    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Reports entering or leaving shop/index when a pager shows or hides the fragment. Hints that
     * arrive before the first resume are not reported, since onResume reports that first visit
     * itself.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstResume) {
            Log.e("user HomeMarketFragment", "" + isVisibleToUser);
            if (isVisibleToUser) {
                UserActionUtils.actIn("shop/index");
            } else
                UserActionUtils.actOut("shop/index");
        }
    }
}
