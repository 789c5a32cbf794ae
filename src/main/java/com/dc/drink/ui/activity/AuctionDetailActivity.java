/*
 * Shows one auction lot. It loads the lot's detail by the id in the launch intent, binds prices,
 * pictures, onlookers, bid history and attributes into the views, then gives the whole screen the
 * upcoming, bidding or ended look that auctionStatus selects. An auction CountDownTimer drives the
 * start/end clock, and when it finishes it advances the status and reloads the detail; a second
 * timer shows a winner's remaining payment time. The user composes a bid in myBid from curPrice
 * and stepPrice with +/- and multiple buttons before submitting it. Joining goes through a deposit
 * flow that chains an apply dialog, an address picker and a payment screen, tied together by
 * onActivityResult. A scroll listener and a three-tab indicator keep the visible section and the
 * selected tab in step, using section offsets measured after layout.
 */
package com.dc.drink.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AddressEntity;
import com.dc.drink.model.AuctionDetail;
import com.dc.drink.model.BidBean;
import com.dc.drink.model.HomeTabEntity;
import com.dc.drink.model.Mall;
import com.dc.drink.model.MallDetail;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.ui.dialog.AuctionApplyDialog;
import com.dc.drink.ui.dialog.IKnowDialog;
import com.dc.drink.ui.dialog.SharePop;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.NumberUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.MyLinePagerIndicator;
import com.dc.drink.view.ScaleTransitionPagerTitleView;
import com.dc.drink.view.TitleLeftTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.AuctionDetailAdapter;
import app.ui.adapter.BidHistoryAdapter;
import app.ui.adapter.HomeTabPagerAdapter;
import app.ui.adapter.LookerAdapter;
import app.ui.adapter.MallListAdapter;
import app.ui.adapter.MoreAuctionAdapter;
import app.ui.adapter.PicPagerAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONObject;

public class AuctionDetailActivity extends BaseTitleActivity {
    /**
     * Request codes that onActivityResult tells apart: the deposit payment started from the apply
     * dialog, the address pick made for that dialog, and the winner's payment started from
     * layoutPayTime.
     */
    public static final int REQUEST_CODE_DEPOSIT = 111;
    public static final int REQUEST_CODE_ADDRESS = 222;
    public static final int REQUEST_CODE_PAY = 333;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.recyclerLooker)
    public RecyclerView recyclerLooker;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager;
    @BindView(R.id.viewPagerEmpty)
    public ViewPager viewPagerEmpty;
    @BindView(R.id.tlTab)
    public MagicIndicator magicIndicator;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.tvPicNum)
    public TextView tvPicNum;
    @BindView(R.id.layoutTitle)
    public ConstraintLayout layoutTitle;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvPriceStart)
    public TextView tvPriceStart;
    @BindView(R.id.tvPriceStart2)
    public MediumBoldTextView tvPriceStart2;
    @BindView(R.id.tvStatusTime)
    public TextView tvStatusTime;
    @BindView(R.id.layout_ppxx)
    public ConstraintLayout layoutPpxx;
    @BindView(R.id.tvPM)
    public TextView tvPM;
    @BindView(R.id.tvYear)
    public TextView tvYear;
    @BindView(R.id.tvDS)
    public TextView tvDS;
    @BindView(R.id.tvXL)
    public TextView tvXL;
    @BindView(R.id.tvML)
    public TextView tvML;
    @BindView(R.id.ivAuctionLogo)
    public ImageView ivAuctionLogo;
    @BindView(R.id.tvPriceDefault)
    public TextView tvPriceDefault;
    @BindView(R.id.tvPriceAdd)
    public TextView tvPriceAdd;
    @BindView(R.id.tvPriceAdd2)
    public TextView tvPriceAdd2;
    @BindView(R.id.tvDelayed)
    public TextView tvDelayed;
    @BindView(R.id.layoutCenter)
    public LinearLayout layoutCenter;
    @BindView(R.id.tvAlert)
    public TextView tvAlert;
    @BindView(R.id.layoutTime)
    public LinearLayout layoutTime;
    @BindView(R.id.tvTimeText)
    public TextView tvTimeText;
    @BindView(R.id.tvHour)
    public TextView tvHour;
    @BindView(R.id.tvMinute)
    public TextView tvMinute;
    @BindView(R.id.tvSecond)
    public TextView tvSecond;
    @BindView(R.id.tvColon1)
    public TextView tvColon1;
    @BindView(R.id.tvColon2)
    public TextView tvColon2;
    @BindView(R.id.recyclerDetail)
    public RecyclerView recyclerDetail;
    @BindView(R.id.recyclerLike)
    public RecyclerView recyclerViewLike;
    @BindView(R.id.recyclerPayUser)
    public RecyclerView recyclerPayUser;
    @BindView(R.id.tvAuctionInfoMore)
    public TextView tvAuctionInfoMore;
    @BindView(R.id.tv_auction_explain)
    public TextView tvAuctionExplain;
    @BindView(R.id.tvTimeText2)
    public TextView tvTimeText2;
    @BindView(R.id.tvHour2)
    public MediumBoldTextView tvHour2;
    @BindView(R.id.tvMinute2)
    public MediumBoldTextView tvMinute2;
    @BindView(R.id.tvSecond2)
    public MediumBoldTextView tvSecond2;
    @BindView(R.id.tvColon11)
    public MediumBoldTextView tvColon11;
    @BindView(R.id.tvColon12)
    public MediumBoldTextView tvColon12;
    @BindView(R.id.textView15)
    public TextView textView15;
    @BindView(R.id.textView11)
    public TextView textView11;
    @BindView(R.id.textView12)
    public MediumBoldTextView textView12;
    @BindView(R.id.textView17)
    public MediumBoldTextView textView17;
    @BindView(R.id.layoutBottomPrice)
    public ConstraintLayout layoutBottomPrice;
    @BindView(R.id.tvTitleFav)
    public TextView tvTitleFav;
    @BindView(R.id.tvTitleShare)
    public TextView tvTitleShare;
    @BindView(R.id.llPayUserMore)
    public LinearLayout llPayUserMore;
    @BindView(R.id.btnJoinNow)
    public MediumBoldTextView btnJoinNow;
    @BindView(R.id.layoutBottomBid)
    public LinearLayout layoutBottomBid;
    @BindView(R.id.btnPayDown)
    public MediumBoldTextView btnPayDown;
    @BindView(R.id.btnSeeMore)
    public MediumBoldTextView btnSeeMore;
    @BindView(R.id.layoutBottom)
    public LinearLayout layoutBottom;
    @BindView(R.id.recyclerViewSold)
    public RecyclerView recyclerViewSold;
    @BindView(R.id.tvTitlePs)
    public MediumBoldTextView tvTitlePs;
    @BindView(R.id.tvLookerNum)
    public TextView tvLookerNum;
    @BindView(R.id.layoutOrderStatus)
    public ConstraintLayout layoutOrderStatus;
    @BindView(R.id.tvStatusYY)
    public TextView tvStatusYY;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.tvStatusPM)
    public TextView tvStatusPM;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.tvStatusFH)
    public TextView tvStatusFH;
    @BindView(R.id.tvMyBid)
    public TextView tvMyBid;
    @BindView(R.id.layoutBidMultiple)
    public LinearLayout layoutBidMultiple;
    @BindView(R.id.tvX1)
    public MediumBoldTextView tvX1;
    @BindView(R.id.tvX2)
    public MediumBoldTextView tvX2;
    @BindView(R.id.tvX3)
    public MediumBoldTextView tvX3;
    @BindView(R.id.tvX4)
    public MediumBoldTextView tvX4;
    @BindView(R.id.iv_bid_reset)
    public ImageView ivBidReset;
    @BindView(R.id.btnBid)
    public TextView btnBid;
    @BindView(R.id.tvAdd)
    public MediumBoldTextView tvAdd;
    @BindView(R.id.tvSub)
    public MediumBoldTextView tvSub;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.layoutLooker)
    public LinearLayout layoutLooker;
    @BindView(R.id.layoutPayTime)
    public LinearLayout layoutPayTime;
    @BindView(R.id.tvPayTime)
    public TextView tvPayTime;
    @BindView(R.id.tvPayNum)
    public TextView tvPayNum;
    @BindView(R.id.layoutSoldOut)
    public LinearLayout layoutSoldOut;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.ivMyJoin)
    public ImageView ivMyJoin;
    @BindView(R.id.ivToTop)
    public ImageView ivToTop;
    @BindView(R.id.tvLeft1)
    public TitleLeftTextView tvLeft1;
    @BindView(R.id.tvLeft2)
    public TitleLeftTextView tvLeft2;
    @BindView(R.id.tvLeft3)
    public TitleLeftTextView tvLeft3;
    @BindView(R.id.layoutExplain)
    public LinearLayout layoutExplain;
    @BindView(R.id.layoutPayUser)
    public LinearLayout layoutPayUser;
    @BindView(R.id.layoutAuctionRule)
    public LinearLayout layoutAuctionRule;
    @BindView(R.id.layoutDelayed)
    public LinearLayout layoutDelayed;
    @BindView(R.id.layoutAuctionWinner)
    public LinearLayout layoutAuctionWinner;
    @BindView(R.id.tvWinner)
    public TextView tvWinner;
    @BindView(R.id.linearLayout12)
    public LinearLayout linearLayout12;

    /**
     * Selects the branch in updateStatusView: 1 upcoming, 2 bidding, and any other value is
     * treated as ended. It is read from the server in bindDetail and advanced locally when the
     * auction countdown finishes.
     */
    public int auctionStatus = 1;//拍卖状态：1预约，2开拍、拍卖中，3结束
    /**
     * Vertical offsets of tvLeft1, tvLeft2 and tvLeft3, taken in onWindowFocusChanged. Until the
     * first measurement all three are 0, so every scroll position falls into the last branch of
     * the scroll listener and selects the help tab.
     */
    public int detailTop;//0
    public int likeTop;//1
    public int helpTop;//2
    public String auctionId;
    public AuctionDetail auctionDetail;
    /**
     * Each start*Countdown method cancels and replaces its own timer, and onDestroy cancels both
     * so their ticks stop with the screen.
     */
    public CountDownTimer auctionCountDownTimer, payCountDownTimer;
    public PicPagerAdapter bannerAdapter;
    public LookerAdapter lookerAdapter;
    public AuctionDetailAdapter detailAdapter;
    public MallListAdapter likeAdapter;
    public BidHistoryAdapter payUserAdapter;
    public MoreAuctionAdapter soldAdapter;
    public CommonNavigatorAdapter navigatorAdapter;
    /**
     * curPrice and stepPrice are parsed from the detail response. myBid is the amount the user is
     * composing. bindDetail resets it to curPrice, and after that only adjustBid and
     * addBidMultiple change it; both keep it at or above curPrice.
     */
    public double curPrice, stepPrice, myBid;
    /**
     * Filled from the address list result and required by startDepositPay before the deposit
     * payment screen opens.
     */
    public AddressEntity address;
    /**
     * Kept so that an address arriving later in onActivityResult can be pushed into the dialog
     * that is still open.
     */
    public AuctionApplyDialog applyDialog;
    /**
     * These lists back the adapters. Each one is changed in place and then notifyDataSetChanged is
     * called, so the adapters always hold these same list instances.
     */
    public List<String> picUrls = new ArrayList<>();
    public List<BidBean> lookers = new ArrayList<>();
    public List<MallDetail> detailPics = new ArrayList<>();
    public List<Mall> likeList = new ArrayList<>();
    public ArrayList<HomeTabEntity> tabs = new ArrayList<>();
    public List<BidBean> payUsers = new ArrayList<>();
    public List<Mall> soldList = new ArrayList<>();

    /**
     * Builds the launch intent. The id travels under the "activity_id" extra, which initData reads
     * back into auctionId.
     */
    public static Intent createIntent(Context context, String auctionId) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("activity_id", auctionId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auction_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initRefresh();
        initBanner();
        initRecyclers();
        initScrollListener();
        initTabs();
    }

    /**
     * Pull-to-refresh reloads the detail and the like list. Load-more is switched off, so its
     * listener body stays empty.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reloadAll();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
    }

    /**
     * Called from both outcomes of loadDetail so the header closes whether the request succeeds or
     * fails. The state is checked first so each finish call only ends a gesture that is actually
     * in progress.
     */
    private void stopRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * The three fixed tabs feed both viewPagerEmpty and the MagicIndicator that ViewPagerHelper
     * binds to it. Tab clicks and the scroll listener set the pager's current item, and the
     * indicator follows that item.
     */
    private void initTabs() {
        tabs.clear();
        tabs.add(new HomeTabEntity("拍品详情", "1"));
        tabs.add(new HomeTabEntity("猜你喜欢", "2"));
        tabs.add(new HomeTabEntity("拍品帮助", "3"));

        HomeTabPagerAdapter pagerAdapter = new HomeTabPagerAdapter(getSupportFragmentManager(), tabs);
        viewPagerEmpty.setAdapter(pagerAdapter);
        // The limit equals the tab count (3), so every tab page stays alive.
        viewPagerEmpty.setOffscreenPageLimit(tabs.size());

        magicIndicator.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the three titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabs.get(index).getTabTitle());
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.color_999));
                simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.color_333));
                // Clicking a title selects its page and smooth-scrolls the content to that
                // section's measured top. Index 0 goes to detailTop, 1 to likeTop, and any other
                // index to helpTop.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPagerEmpty.setCurrentItem(index);
                        if (index == 0) {
                            scrollView.smoothScrollTo(0, detailTop);
                        } else if (index == 1) {
                            scrollView.smoothScrollTo(0, likeTop);
                        } else {
                            scrollView.smoothScrollTo(0, helpTop);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline wraps the title text, sits 12 dp from the bottom, is 5 dp thick
                // and uses the theme colour.
                MyLinePagerIndicator indicator = new MyLinePagerIndicator(context);
                indicator.setMode(MyLinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(mContext, 12));
                indicator.setLineHeight(SizeUtils.dp2px(5));
                indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPagerEmpty);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        detailTop = tvLeft1.getTop();
        likeTop = tvLeft2.getTop();
        helpTop = tvLeft3.getTop();
        LogUtils.iTag("onWindowFocusChanged", "AuctionDetailActivity{" +
                "tvDetailTop=" + detailTop +
                ", tvLikeTop=" + likeTop +
                ", tvHelpTop=" + helpTop +
                '}');
    }

    private void initScrollListener() {
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Above the detail section the floating top, centre and price layouts are hidden.
                // Further down they are shown, and the tab follows the section the scroll position
                // falls in; this needs detailTop ≤ likeTop ≤ helpTop. Example: with tops 800, 2400
                // and 3600, scrollY 2500 selects tab 1. The getCurrentItem checks avoid
                // re-selecting the same tab on every scroll event.
                if (scrollY < detailTop) {
                    layoutTop.setVisibility(View.GONE);
                    layoutCenter.setVisibility(View.GONE);
                    layoutBottomPrice.setVisibility(View.GONE);
                } else if (scrollY < likeTop) {
                    layoutTop.setVisibility(View.VISIBLE);
                    layoutCenter.setVisibility(View.VISIBLE);
                    layoutBottomPrice.setVisibility(View.VISIBLE);
                    if (viewPagerEmpty.getCurrentItem() != 0) {
                        viewPagerEmpty.setCurrentItem(0);
                    }
                } else if (scrollY < helpTop) {
                    layoutTop.setVisibility(View.VISIBLE);
                    layoutCenter.setVisibility(View.VISIBLE);
                    layoutBottomPrice.setVisibility(View.VISIBLE);
                    if (viewPagerEmpty.getCurrentItem() != 1) {
                        viewPagerEmpty.setCurrentItem(1);
                    }
                } else {
                    layoutTop.setVisibility(View.VISIBLE);
                    layoutCenter.setVisibility(View.VISIBLE);
                    layoutBottomPrice.setVisibility(View.VISIBLE);
                    if (viewPagerEmpty.getCurrentItem() != 2) {
                        viewPagerEmpty.setCurrentItem(2);
                    }
                }
            }
        });
    }

    private void initBanner() {
        // Sizes the banner to the full screen width at a 4:3 ratio. Integer division truncates, so
        // a 1080 px width gives 810 px and 1081 px gives 810 as well.
        int width = ScreenUtils.getScreenWidth();
        int height = (width * 3) / 4;
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        param.height = height;
        param.width = width;
        viewPager.setLayoutParams(param);
        bannerAdapter = new PicPagerAdapter(picUrls);
        viewPager.setAdapter(bannerAdapter);
        //同步更新指示器
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the "n/total" counter in step with swipes; the other two callbacks only
                // call super.
                updatePicNum(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        bannerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Collects the ImageView at each banner position for the picture browser.
                // auctionId is passed as the identifier that the browser sends back in the
                // CODE_PIC_POSITION event, which lets receiveEvent move the banner to match.
                List<ImageView> imageViewList = new ArrayList<>();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    ImageView imageView = (ImageView) adapter.getViewByPosition(i, R.id.ivPic);
                    imageViewList.add(imageView);
                }
                AllUtils.startImagePage(mContext, auctionId, picUrls, imageViewList, position, false, 101);
            }
        });
        // Keeps up to nine banner pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(9);
    }

    private void initRecyclers() {
        recyclerLooker.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerLooker.setItemAnimator(null);
        recyclerLooker.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                                @NonNull View view,
                                                @NonNull RecyclerView parent,
                                                @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every avatar except the last gets a negative right offset of 3 dp so neighbours
                // overlap; the last one keeps its full width at the end of the row.
                if (parent.getChildPosition(view) != lookers.size() - 1) {
                    outRect.right = -SizeUtils.dp2px(3);
                }
            }
        });
        lookerAdapter = new LookerAdapter(lookers);
        recyclerLooker.setAdapter(lookerAdapter);
        lookerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BidBean item = (BidBean) adapter.getItem(position);
            }
        });

        recyclerDetail.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerDetail.setItemAnimator(null);
        detailAdapter = new AuctionDetailAdapter(detailPics);
        recyclerDetail.setAdapter(detailAdapter);
        detailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MallDetail item = (MallDetail) adapter.getItem(position);
            }
        });

        // Two-column grid of suggested goods with 10 dp side padding; tapping an item opens its
        // mall detail.
        recyclerViewLike.setPadding(SizeUtils.dp2px(10), 0, SizeUtils.dp2px(10), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewLike.setLayoutManager(gridLayoutManager);
        recyclerViewLike.setItemAnimator(null);
        likeAdapter = new MallListAdapter(likeList);
        recyclerViewLike.setAdapter(likeAdapter);
        likeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });

        recyclerPayUser.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerPayUser.setItemAnimator(null);
        payUserAdapter = new BidHistoryAdapter(payUsers);
        recyclerPayUser.setAdapter(payUserAdapter);
        payUserAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                BidBean item = (BidBean) adapter.getItem(position);
            }
        });

        // Horizontal list for the sold-out panel. It is filled only by loadSoldList, and tapping
        // an item opens its mall detail.
        recyclerViewSold.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        recyclerViewSold.setItemAnimator(null);
        soldAdapter = new MoreAuctionAdapter(soldList);
        recyclerViewSold.setAdapter(soldAdapter);
        soldAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall item = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, item);
            }
        });
    }

    @Override
    public void initData() {
        // auctionId has to be set before reloadAll because every request, and the picture-position
        // event check, uses it.
        auctionId = getIntent().getStringExtra("activity_id");
        setRightImage(R.mipmap.ic_user_share);
        setTitle("拍品详情");
        reloadAll();
    }

    /**
     * Shared reload used by initData, pull-to-refresh, retry, login changes and returns from
     * payment screens. The sold list is not part of it; it is fetched only when an ended lot was
     * not won.
     */
    private void reloadAll() {
        loadDetail();
        loadLikeList();
    }

    /**
     * Fills the two-column grid from the response's "data" array. The list is cleared and refilled
     * only when AppUtils.requestSucceed accepts the status; on a parse failure or request error
     * the stack trace is printed and the previous items stay.
     */
    private void loadLikeList() {
        ApiRequests.cancelAuction(auctionId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonMote = new JSONObject(json);
                    int code = jsonMote.optInt("status");
                    if (AppUtils.requestSucceed(mContext, code)) {
                        List<Mall> likeLists = GsonUtils.jsonToArrayList(jsonMote.optString("data"), Mall.class);
                        likeList.clear();
                        likeList.addAll(likeLists);
                        likeAdapter.notifyDataSetChanged();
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
     * Same pattern as loadLikeList, for the horizontal list shown in the sold-out panel.
     */
    private void loadSoldList() {
        ApiRequests.getAuctionStatus(auctionId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonMote = new JSONObject(json);
                    int code = jsonMote.optInt("status");
                    if (AppUtils.requestSucceed(mContext, code)) {
                        List<Mall> likeLists = GsonUtils.jsonToArrayList(jsonMote.optString("data"), Mall.class);
                        soldList.clear();
                        soldList.addAll(likeLists);
                        soldAdapter.notifyDataSetChanged();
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

    private void loadDetail() {
        ApiRequests.getAuctionDetail(auctionId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                // stopRefreshing runs before parsing so the refresh header closes even when the
                // body is malformed.
                stopRefreshing();
                try {
                    JSONObject jsonMote = new JSONObject(json);
                    int code = jsonMote.optInt("status");
                    // bindDetail runs inside this try block. Any exception while binding, such as
                    // a non-numeric price string in Double.parseDouble, is caught here, and the
                    // screen is left partly bound.
                    if (AppUtils.requestSucceed(mContext, code)) {
                        AuctionDetail bean = GsonUtils.jsonToBean(jsonMote.optString("data"), AuctionDetail.class);
                        // A null bean leaves the previous auctionDetail and views as they were.
                        if (bean != null) {
                            auctionDetail = bean;
                            bindDetail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefreshing();
            }
        });
    }

    @Override
    public void onRetryCallback() {
        super.onRetryCallback();
        // Retrying after a failed load repeats the full reload.
        reloadAll();
    }

    @SuppressLint("SetTextI18n")
    private void bindDetail() {
        if (auctionDetail != null) {
            this.auctionStatus = auctionDetail.getAuction_status();
            curPrice = Double.parseDouble(auctionDetail.getCurprice());
            stepPrice = Double.parseDouble(auctionDetail.getStep_price());
            // The composed bid is discarded on every reload, so after a successful placeBid the
            // bid starts again from the new current price.
            myBid = curPrice;
            tvPriceStart.setText(NumberUtils.setFormateInt(auctionDetail.getCurprice()));
            tvPriceStart2.setText(NumberUtils.setFormateInt(auctionDetail.getCurprice()));
            tvTitle.setText(auctionDetail.getGoods_title());
            tvStatusTime.setText(auctionDetail.getStart_time() + "至" + auctionDetail.getEnd_time());
            tvMyBid.setText("¥" + NumberUtils.setFormateInt(String.valueOf(myBid)));
            // The four quick-add labels are stepPrice times 5, 10, 15 and 20, matching the
            // multiples addBidMultiple applies. With stepPrice 50 they show 250, 500, 750 and
            // 1000, formatted by NumberUtils.setFormateInt.
            tvX1.setText("+" + NumberUtils.setFormateInt(String.valueOf(stepPrice * 5)));
            tvX2.setText("+" + NumberUtils.setFormateInt(String.valueOf(stepPrice * 10)));
            tvX3.setText("+" + NumberUtils.setFormateInt(String.valueOf(stepPrice * 15)));
            tvX4.setText("+" + NumberUtils.setFormateInt(String.valueOf(stepPrice * 20)));
            // Banner and detail pictures are filled only while their lists are empty, so later
            // reloads keep the first set. An empty picture list hides the counter; otherwise the
            // counter starts at the first picture.
            if (picUrls.size() == 0) {
                if (auctionDetail.getPics().size() == 0) {
                    tvPicNum.setVisibility(View.GONE);
                } else {
                    for (MallDetail pic : auctionDetail.getPics()) {
                        picUrls.add(pic.getImg());
                    }
                    bannerAdapter.notifyDataSetChanged();
                    tvPicNum.setVisibility(View.VISIBLE);
                    updatePicNum(0);
                }
            }
            // Onlookers and bid history are cleared and refilled on every bind, so they always
            // show the latest response.
            lookers.clear();
            if (auctionDetail.getWeiguan().size() != 0) {
                lookers.addAll(auctionDetail.getWeiguan());
            }
            lookerAdapter.notifyDataSetChanged();
            tvLookerNum.setText(auctionDetail.getWeiguan_count() + "人");
            tvPriceDefault.setText(NumberUtils.setFormateInt(auctionDetail.getStart_price()));
            tvPriceAdd.setText(NumberUtils.setFormateInt(auctionDetail.getStep_price()));
            tvPriceAdd2.setText("加价幅度¥" + NumberUtils.setFormateInt(auctionDetail.getStep_price()));
            // The extension length is shown as a fixed 5, the same figure the layoutDelayed dialog
            // text gives.
            tvDelayed.setText("5");
            tvPM.setText(auctionDetail.getPinming());
            tvYear.setText(auctionDetail.getGoods_year() + "年");
            tvDS.setText(auctionDetail.getGoods_degrees() + "度");
            tvXL.setText(auctionDetail.getXiangxing());
            tvML.setText(auctionDetail.getGoods_ml() + "ML");
            GlideUtils.loadImageView(auctionDetail.getPic(), ivAuctionLogo, R.drawable.shape_gray_bg);
            if (detailPics.size() == 0 && auctionDetail.getPic_list().size() != 0) {
                detailPics.addAll(auctionDetail.getPic_list());
                detailAdapter.notifyDataSetChanged();
            }
            payUsers.clear();
            if (auctionDetail.getBid_list().size() != 0) {
                payUsers.addAll(auctionDetail.getBid_list());
            }
            payUserAdapter.notifyDataSetChanged();
            tvPayNum.setText("出价" + auctionDetail.getBid_count() + "次");

            // 1收藏，0取消收藏
            if ("1".equals(auctionDetail.getIs_sc())) {
                tvTitleFav.setSelected(true);
                tvTitleFav.setText("已收藏");
            } else {
                tvTitleFav.setSelected(false);
                tvTitleFav.setText("收藏");
            }
        }
        // The explanation text is rebuilt on each bind: a string resource in dark grey, "5%" in
        // red, then a second resource in dark grey.
        CharSequence spannableString = new SpanUtils()
                .append(getStr(R.string.text_auction_info_1))
                .setForegroundColor(getColor(R.color.color_333))
                .append("5%").setForegroundColor(getColor(R.color.home_tab_red))
                .append(getStr(R.string.text_auction_info_2))
                .setForegroundColor(getColor(R.color.color_333))
                .create();
        tvAuctionExplain.setText(spannableString);
        // updateStatusView runs last so it sees the auctionStatus just read from the detail.
        updateStatusView();
    }

    @SuppressLint("SetTextI18n")
    private void updateStatusView() {
        // Upcoming: the timer counts down to the start on a white-boxed clock, and the bid button
        // is disabled with a waiting label.
        if (auctionStatus == 1) {//倒计时中，即将开始
            textView15.setTextColor(getColor(R.color.color_333));
            textView15.setText("起拍价");
            textView11.setText("起拍价");
            textView17.setTextColor(getColor(R.color.home_tab_red));
            tvPriceStart.setTextColor(getColor(R.color.home_tab_red));
            tvTitle.setTextColor(getColor(R.color.color_333));
            tvAlert.setVisibility(View.VISIBLE);

            layoutTime.setBackgroundResource(R.drawable.shape_auction_time_start);
            tvTimeText.setText("距开始");
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_auction_time_white, 0, 0, 0);
            tvTimeText.setTextColor(getColor(R.color.white));
            tvHour.setTextColor(getColor(R.color.color_status_green));
            tvHour.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvMinute.setTextColor(getColor(R.color.color_status_green));
            tvMinute.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvSecond.setTextColor(getColor(R.color.color_status_green));
            tvSecond.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvColon1.setTextColor(getColor(R.color.white));
            tvColon2.setTextColor(getColor(R.color.white));

            tvTimeText2.setText("距开始");
            tvHour2.setTextColor(getColor(R.color.home_tab_red));
            tvMinute2.setTextColor(getColor(R.color.home_tab_red));
            tvSecond2.setTextColor(getColor(R.color.home_tab_red));
            tvColon11.setTextColor(getColor(R.color.home_tab_red));
            tvColon12.setTextColor(getColor(R.color.home_tab_red));
            // Starting the countdown here, and in the bidding branch, cancels any auction timer
            // that is already running.
            startAuctionCountdown(auctionDetail.getCountdown());

            btnBid.setBackgroundResource(R.color.color_auction_waiting);
            btnBid.setTextColor(getColor(R.color.white));
            btnBid.setText("等待开拍");
            btnBid.setEnabled(false);
            tvStatusYY.setSelected(true);
            line1.setSelected(false);
            tvStatusPM.setSelected(false);
            line2.setSelected(false);
            tvStatusFH.setSelected(false);

            // With deposit_status 1, the bid bar and multiple buttons show in place of the join
            // button; any other value shows only the join button.
            if (auctionDetail.getDeposit_status() == 1) {
                btnJoinNow.setVisibility(View.GONE);
                layoutBottomBid.setVisibility(View.VISIBLE);
                layoutBidMultiple.setVisibility(View.VISIBLE);
            } else {
                btnJoinNow.setVisibility(View.VISIBLE);
                layoutBottomBid.setVisibility(View.GONE);
                layoutBidMultiple.setVisibility(View.GONE);
            }

            layoutAuctionWinner.setVisibility(View.GONE);
            btnPayDown.setVisibility(View.GONE);
            btnSeeMore.setVisibility(View.GONE);
            layoutPayTime.setVisibility(View.GONE);
            layoutSoldOut.setVisibility(View.GONE);
            layoutPayUser.setVisibility(View.GONE);
        } else if (auctionStatus == 2) {//拍卖中
            textView15.setTextColor(getColor(R.color.color_333));
            textView15.setText("当前出价");
            textView11.setText("当前出价");
            textView17.setTextColor(getColor(R.color.home_tab_red));
            tvPriceStart.setTextColor(getColor(R.color.home_tab_red));
            tvTitle.setTextColor(getColor(R.color.color_333));
            tvAlert.setVisibility(View.VISIBLE);

            layoutTime.setBackgroundResource(R.drawable.shape_auction_time_doing);
            tvTimeText.setText("距结束");
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_order_time, 0, 0, 0);
            tvTimeText.setTextColor(getColor(R.color.color_333));
            tvHour.setTextColor(getColor(R.color.color_333));
            tvHour.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvMinute.setTextColor(getColor(R.color.color_333));
            tvMinute.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvSecond.setTextColor(getColor(R.color.color_333));
            tvSecond.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvColon1.setTextColor(getColor(R.color.color_333));
            tvColon2.setTextColor(getColor(R.color.color_333));

            tvTimeText2.setText("距结束");
            tvHour2.setTextColor(getColor(R.color.home_tab_red));
            tvMinute2.setTextColor(getColor(R.color.home_tab_red));
            tvSecond2.setTextColor(getColor(R.color.home_tab_red));
            tvColon11.setTextColor(getColor(R.color.home_tab_red));
            tvColon12.setTextColor(getColor(R.color.home_tab_red));
            startAuctionCountdown(auctionDetail.getCountdown());

            btnBid.setBackgroundResource(R.color.app_theme_color);
            btnBid.setTextColor(getColor(R.color.color_333));
            btnBid.setText("出价");
            btnBid.setEnabled(true);
            tvStatusYY.setSelected(true);
            line1.setSelected(true);
            tvStatusPM.setSelected(true);
            line2.setSelected(false);
            tvStatusFH.setSelected(false);

            // With deposit_status 1 the bid controls show; otherwise btnPayDown shows instead, and
            // it opens the same apply dialog as joining.
            if (auctionDetail.getDeposit_status() == 1) {
                btnPayDown.setVisibility(View.GONE);
                layoutBottomBid.setVisibility(View.VISIBLE);
                layoutBidMultiple.setVisibility(View.VISIBLE);
            } else {
                btnPayDown.setVisibility(View.VISIBLE);
                layoutBottomBid.setVisibility(View.GONE);
                layoutBidMultiple.setVisibility(View.GONE);
            }

            layoutAuctionWinner.setVisibility(View.GONE);
            btnJoinNow.setVisibility(View.GONE);
            btnSeeMore.setVisibility(View.GONE);
            layoutPayTime.setVisibility(View.GONE);
            layoutSoldOut.setVisibility(View.GONE);
            layoutPayUser.setVisibility(View.VISIBLE);
        } else {//结束
            textView15.setTextColor(getColor(R.color.color_333));
            textView15.setText("成交价");
            textView11.setText("成交价");
            textView17.setTextColor(getColor(R.color.color_999));
            tvPriceStart.setTextColor(getColor(R.color.color_999));
            tvTitle.setTextColor(getColor(R.color.color_999));
            tvAlert.setVisibility(View.GONE);

            layoutTime.setBackgroundResource(R.drawable.shape_auction_time_end);
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_auction_time_white, 0, 0, 0);
            tvTimeText.setTextColor(getColor(R.color.white));
            tvTimeText.setText("已结束 " + auctionDetail.getEnd_time());
            tvHour.setVisibility(View.GONE);
            tvMinute.setVisibility(View.GONE);
            tvSecond.setVisibility(View.GONE);
            tvColon1.setVisibility(View.GONE);
            tvColon2.setVisibility(View.GONE);

            tvTimeText2.setTextColor(getColor(R.color.color_999));
            tvTimeText2.setText("已结束" + auctionDetail.getEnd_time());
            tvHour2.setVisibility(View.GONE);
            tvMinute2.setVisibility(View.GONE);
            tvSecond2.setVisibility(View.GONE);
            tvColon11.setVisibility(View.GONE);
            tvColon12.setVisibility(View.GONE);

            tvStatusYY.setSelected(true);
            line1.setSelected(true);
            tvStatusPM.setSelected(true);
            line2.setSelected(true);
            tvStatusFH.setSelected(true);
            // The winner row appears only when the detail carries a non-empty winner name.
            if (TextUtils.isEmpty(auctionDetail.getWinner_name())) {
                layoutAuctionWinner.setVisibility(View.GONE);
            } else {
                layoutAuctionWinner.setVisibility(View.VISIBLE);
                tvWinner.setText(auctionDetail.getWinner_name());
            }

            btnJoinNow.setVisibility(View.GONE);
            btnPayDown.setVisibility(View.GONE);
            btnSeeMore.setVisibility(View.GONE);
            layoutBottomBid.setVisibility(View.GONE);
            layoutBidMultiple.setVisibility(View.GONE);
            layoutSoldOut.setVisibility(View.GONE);
            layoutPayUser.setVisibility(View.VISIBLE);

            // A winning user gets the payment row: is_pay 1 shows the completed text and disables
            // the row, otherwise a payment countdown starts from the same countdown field.
            // Non-winners get the sold-out panel.
            if (auctionDetail.getIs_winner() == 1) {
                layoutPayTime.setVisibility(View.VISIBLE);
                if (auctionDetail.getIs_pay() == 1) {
                    tvPayTime.setText("已完成支付");
                    layoutPayTime.setEnabled(false);
                } else {
                    startPayCountdown(auctionDetail.getCountdown());
                }
            } else {
                layoutPayTime.setVisibility(View.GONE);
                showSoldOutLayout();
            }
        }

        // Re-measures the section offsets 500 ms later, once the visibility changes above have
        // been laid out.
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                onWindowFocusChanged(true);
            }
        }, 500);
    }

    /**
     * Starts the sold-list request, then 100 ms later shows the sold-out panel and the see-more
     * button. That delayed run overrides the payment row and bid controls set by updateStatusView.
     */
    private void showSoldOutLayout() {
        loadSoldList();
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutSoldOut.setVisibility(View.VISIBLE);
                btnJoinNow.setVisibility(View.GONE);
                btnPayDown.setVisibility(View.GONE);
                btnSeeMore.setVisibility(View.VISIBLE);
                layoutPayTime.setVisibility(View.GONE);
                layoutBottomBid.setVisibility(View.GONE);
                layoutBidMultiple.setVisibility(View.GONE);
            }
        }, 100);
    }

    /**
     * countdown is in seconds. The previous timer is cancelled first so only one timer writes to
     * the clock views.
     */
    private void startAuctionCountdown(long countdown) {
        if (auctionCountDownTimer != null) {
            auctionCountDownTimer.cancel();
            auctionCountDownTimer = null;
        }
        // A zero countdown shows 00:00:00 and starts no timer, so onFinish never runs and the
        // status does not advance locally.
        if (countdown == 0) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
            tvHour2.setText("00");
            tvMinute2.setText("00");
            tvSecond2.setText("00");
        } else {
            // Ticks once per second over countdown × 1000 ms and writes the same digits to both
            // clock rows.
            auctionCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String strtime;
                    // Hours are not reduced by whole days. For example, 3725 s gives 01:02:05, and
                    // 90061 s gives hour 25, minute 1, second 1, so the boxes read 25:01:01.
                    long second = millisUntilFinished / 1000;
                    long day = second / (24 * 60 * 60); //单位天
                    long hour = (second / 3600); //单位小时
                    long minute = (second / 60 - hour * 60);//单位分钟
                    second = second - hour * 60 * 60 - minute * 60;//单位秒

                    if (hour != 0)
                        strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);
                    else
                        strtime = AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);

                    tvHour.setText(AppUtils.numberFormat00(hour));
                    tvMinute.setText(AppUtils.numberFormat00(minute));
                    tvSecond.setText(AppUtils.numberFormat00(second));
                    tvHour2.setText(AppUtils.numberFormat00(hour));
                    tvMinute2.setText(AppUtils.numberFormat00(minute));
                    tvSecond2.setText(AppUtils.numberFormat00(second));
                }

                @Override
                public void onFinish() {
                    tvHour.setText("00");
                    tvMinute.setText("00");
                    tvSecond.setText("00");
                    tvHour2.setText("00");
                    tvMinute2.setText("00");
                    tvSecond2.setText("00");
                    // Advances 1 to 2 and anything else to 3, then requests the detail and
                    // immediately redraws with the local status; the response's bindDetail later
                    // overwrites both.
                    if (auctionStatus == 1) {
                        auctionStatus = 2;
                    } else if (auctionStatus == 2) {
                        auctionStatus = 3;
                    } else {
                        auctionStatus = 3;
                    }
                    loadDetail();
                    updateStatusView();
                }
            };
            auctionCountDownTimer.start();
        }
    }

    /**
     * The payment timer starts even when countdown is 0; CountDownTimer then reports finish at
     * once, showing the timeout text.
     */
    private void startPayCountdown(long countdown) {
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }

        payCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String strtime;
                // Days are subtracted before hours. For example, 90061 s gives day 1, hour 1,
                // minute 1, second 1, and the text shows "01:01:01". Under one hour only mm:ss
                // appears, so 125 s shows "02:05".
                long second = millisUntilFinished / 1000;
                long day = second / (24 * 60 * 60); //单位天
                long hour = (second / 3600 - day * 24); //单位小时
                long minute = (second / 60 - day * 24 * 60 - hour * 60);//单位分钟
                second = second - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;//单位秒

                if (hour != 0)
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);
                else
                    strtime = AppUtils.numberFormat00(minute) + ":" + AppUtils.numberFormat00(second);

                tvPayTime.setText("剩余支付时间 " + strtime);
                // The row stays clickable while time remains and is disabled after the timeout, so
                // onViewClicked no longer receives it.
                layoutPayTime.setEnabled(true);
            }

            @Override
            public void onFinish() {
                tvPayTime.setText("支付已超时");
                layoutPayTime.setEnabled(false);
            }
        };
        payCountDownTimer.start();
    }

    /**
     * Shows a 1-based position; with four pictures, position 0 displays "1/4".
     */
    private void updatePicNum(int position) {
        tvPicNum.setText((position + 1) + "/" + picUrls.size());
    }


    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg eventMsg) {
        super.receiveEvent(eventMsg);
        if (eventMsg != null) {
            switch (eventMsg.getCode()) {
                // A login-status change reloads everything, so user-specific fields such as is_sc,
                // deposit_status and is_winner are re-read.
                case EventMsg.CODE_REFRESH_LOGIN_STATUS:
                    reloadAll();
                    break;

                // Moves the banner to the page the picture browser reports, but only when its
                // viewId equals this auctionId. A missing viewId throws inside the try block and
                // the event is ignored.
                case EventMsg.CODE_PIC_POSITION:
                    Bundle bundle = (Bundle) eventMsg.getData();
                    if (bundle != null) {
                        int position = bundle.getInt("activity_position");
                        String viewId = bundle.getString("activity_viewid");
                        try {
                            if (viewId.equals(auctionId)) {
                                viewPager.setCurrentItem(position);
                            }
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Both timers are cancelled before super so no tick touches views of a destroyed screen.
        if (auctionCountDownTimer != null) {
            auctionCountDownTimer.cancel();
            auctionCountDownTimer = null;
        }
        if (payCountDownTimer != null) {
            payCountDownTimer.cancel();
            payCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        // The title bar's right image opens the same share popup as tvTitleShare.
        new SharePop(mContext).setUrl("http://m.app-download.example/down_index.html").show();
    }

    @OnClick({2131361971, 2131361982, 2131361994, 2131363406, 2131363088, 2131363412, 2131363416, 2131362483,
            2131362452, 2131363092, 2131362414, 2131362371, 2131362329, 2131362604, 2131362500, 2131363445, 2131363446,
            2131363447, 2131363448, 2131362380, 2131363382, 2131363082, 2131361940, 2131362522, 2131362300})
    public void onViewClicked(View view) {
        // No click does anything until the first detail has been bound.
        if (auctionDetail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnBid://出价
                // A bid is sent only while bidding, only when myBid is at least curPrice and only
                // for a logged-in user; the amount goes out formatted by
                // NumberUtils.setFormateInt.
                if (auctionStatus == 2) {//拍卖中
                    if (myBid < curPrice) {
                        showToast("出价不能低于当前价");
                        return;
                    }
                    if (UserSession.ensureLoggedIn()) {
                        placeBid(NumberUtils.setFormateInt(String.valueOf(myBid)));
                    }
                }
                break;

            case R.id.iv_bid_reset://重置
                // Multiple 0 resets myBid to curPrice and adds nothing.
                addBidMultiple(0);
                break;

            case R.id.btnJoinNow://立即参拍
            // Both buttons open the apply dialog with the lot's deposit. Its address button opens
            // the address list for a result, and its submit goes through depositCallback to
            // startDepositPay.
            case R.id.btnPayDown://立即缴纳保证金
                if (UserSession.ensureLoggedIn()) {
                    applyDialog = new AuctionApplyDialog(mContext)
                                          .setOnAddressClickListener(new AuctionApplyDialog.OnAddressClickListener() {
                                              @Override
                                              public void onAddressClick() {
                                                  openAddressList();
                                              }
                                          })
                                          .showWithAmount(auctionId, auctionDetail.getDeposit(),
                                                  depositCallback);
                }
                break;

            case R.id.btnSeeMore://浏览更多拍品
                startActivity(new Intent(mContext, AuctionActivity.class));
                // Opens the auction list and closes this screen.
                finish();
                break;

            case R.id.tvAdd:
                adjustBid(true);
                break;

            case R.id.tvSub:
                adjustBid(false);
                break;

            case R.id.tvTitleFav://收藏
                if (UserSession.ensureLoggedIn()) {
                    toggleFavorite();
                }
                break;

            case R.id.tvTitleShare://分享
                new SharePop(mContext).setUrl("http://m.app-download.example/down_index.html").show();
                break;

            case R.id.tvAlert://拍卖预警
                //预约前提：已登录
                if (UserSession.ensureLoggedIn()) {
                    startActivity(AuctionSetAlertActivity.createIntent(mContext, auctionId));
                }
                break;

            case R.id.layoutPayTime://支付保证金
                // Opens the winner's payment only while is_pay is not 1, and reloads when it
                // returns with RESULT_OK.
                if (auctionDetail.getIs_pay() != 1) {
                    startActivityForResult(DepositPayActivity.createIntent(mContext, auctionDetail,
                            "", 2), REQUEST_CODE_PAY);
                }
                break;

            case R.id.ivClose://关闭
                // Hides only the sold-out panel; the see-more button set by showSoldOutLayout
                // stays.
                layoutSoldOut.setVisibility(View.GONE);
                break;

            case R.id.ivMyJoin://我的参拍
                if (UserSession.ensureLoggedIn()) {
                    startActivity(new Intent(mContext, MyAuctionActivity.class));
                }
                break;

            case R.id.ivToTop://回顶部
                scrollView.fullScroll(View.FOCUS_UP);
                break;

            case R.id.tvAuctionInfoMore://更多
                startActivity(new Intent(mContext, AuctionRulesActivity.class));
                break;

            case R.id.layoutDelayed://竞价顺延
                new IKnowDialog(mContext)
                        .setTitleAndContent("", "当距离拍卖时间小于等于5分钟时，如有新的出价，则从出价时间点开始重新延时5分钟");
                break;

            case R.id.llPayUserMore://查看更多
                startActivity(BidHistoryActivity.newIntent(mContext, auctionId));
                break;

            // Each quick-add tap adds its multiple on top of the current myBid, so two taps on
            // tvX1 add ten steps.
            case R.id.tvX1:
                addBidMultiple(5);
                break;

            case R.id.tvX2:
                addBidMultiple(10);
                break;

            case R.id.tvX3:
                addBidMultiple(15);
                break;

            case R.id.tvX4:
                addBidMultiple(20);
                break;
        }
    }

    //拍卖详情-收藏、取消收藏
    private void toggleFavorite() {
        // Sends the current is_sc with the lot id. On success the local flag and label flip
        // without reading the response body; on error the message is toasted and the state is
        // unchanged.
        ApiRequests.getGoodsForSale(auctionId, auctionDetail.getIs_sc(), true, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                // 1收藏，0取消收藏
                if ("1".equals(auctionDetail.getIs_sc())) {
                    tvTitleFav.setSelected(false);
                    tvTitleFav.setText("收藏");
                    auctionDetail.setIs_sc("0");
                } else {
                    tvTitleFav.setSelected(true);
                    tvTitleFav.setText("已收藏");
                    auctionDetail.setIs_sc("1");
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    //拍卖详情-在线出价
    private void placeBid(String amount) {
        // On success it toasts and reloads the detail; bindDetail then resets myBid to the new
        // current price. On error the server message is toasted.
        ApiRequests.bidAuction(auctionId, amount, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                showToast("出价成功");
                loadDetail();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    private void openAddressList() {
        // The picked address comes back under the "address" extra and is handled in
        // onActivityResult.
        startActivityForResult(AddressListActivity.newIntent(mContext, 1),
                REQUEST_CODE_ADDRESS);
    }

    private void adjustBid(boolean add) {
        // Raises a stale myBid to curPrice, applies one step, then clamps again. With curPrice
        // 1000 and stepPrice 50, a minus tap from 1000 gives 950 and is clamped back to 1000; a
        // plus tap gives 1050.
        if (myBid < curPrice) {//如果<当前价格,则设为当前价
            myBid = curPrice;
        }
        if (add) {
            myBid = myBid + stepPrice;
        } else {
            myBid = myBid - stepPrice;
        }
        if (myBid < curPrice) {
            myBid = curPrice;
        }
        tvMyBid.setText("¥" + NumberUtils.setFormateInt(String.valueOf(myBid)));
    }

    private void addBidMultiple(int multiple) {
        // With curPrice 1000 and stepPrice 50, multiple 5 from myBid 1000 gives 1250; another
        // multiple-5 tap gives 1500. Multiple 0 resets to 1000.
        if (myBid < curPrice || multiple == 0) {
            myBid = curPrice;
        }
        double add = stepPrice * multiple;
        myBid = myBid + add;
        tvMyBid.setText("¥" + NumberUtils.setFormateInt(String.valueOf(myBid)));
    }

    /**
     * Precondition: an address must have been picked through the address list. Otherwise only a
     * toast appears and the dialog stays open.
     */
    private void startDepositPay() {
        //支付前先检查地址
        if (address == null) {
            showToast("请选择地址");
        } else {
            startActivityForResult(DepositPayActivity.createIntent(mContext, auctionDetail, address.getId(), 1),
                    REQUEST_CODE_DEPOSIT);
        }
    }

    /**
     * Submit handler passed to the apply dialog; it always goes through startDepositPay and its
     * address check.
     */
    public AuctionApplyDialog.OnSubmitClickListener depositCallback = new AuctionApplyDialog.OnSubmitClickListener() {
        @Override
        public void onSubmitClick() {
            startDepositPay();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // is_black defaults to 1 when no data comes back. Only 1 switches the bottom bar to
        // bidding controls and schedules reloadAll after 1000 ms; any other value leaves the
        // screen unchanged.
        if (requestCode == REQUEST_CODE_DEPOSIT && resultCode == RESULT_OK) {
            //保证金支付成功
            int is_black = 1;
            if (data != null) {
                is_black = data.getIntExtra("activity_type", 1);
            }
            if (is_black == 1) {

                layoutBottomBid.setVisibility(View.VISIBLE);
                layoutBidMultiple.setVisibility(View.VISIBLE);
                btnJoinNow.setVisibility(View.GONE);
                btnPayDown.setVisibility(View.GONE);
                btnSeeMore.setVisibility(View.GONE);
                layoutPayTime.setVisibility(View.GONE);
                layoutPayTime.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadAll();
                    }
                }, 1000);
            }

        } else if (requestCode == REQUEST_CODE_PAY && resultCode == RESULT_OK) {
            // After the winner's payment returns OK, the detail and like list reload 500 ms later.
            layoutPayTime.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reloadAll();
                }
            }, 500);
        } else if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            // Stores the picked address and pushes it into the apply dialog when both exist.
            if (data != null) {
                AddressEntity item = (AddressEntity) data.getSerializableExtra("address");
                address = item;
                if (address != null && applyDialog != null) {
                    applyDialog.setAddress(address);
                }
            }
        }
    }
}
