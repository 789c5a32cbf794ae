/*
 * A market home screen that shows a banner carousel, a news marquee, a Q&A list whose items toggle
 * a selected flag on tap, and a paged list of order records, plus buttons that open other screens.
 * initView finds the views, sizes the header and images from the screen width, then wires the
 * refresh layout, the two lists, the header fade and the banner. Data arrives through reloadAll on
 * first visibility and on pull-to-refresh, while load-more fetches only the next order page. The
 * resume, pause and visibility hooks report entering and leaving "jm/index" through
 * UserActionUtils, and firstResume gates those reports.
 */
package app.home.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.model.BannerBean;
import com.dc.drink.model.Feedback;
import com.dc.drink.model.OrderRecord;
import com.dc.drink.model.QaBean;
import com.dc.drink.ui.activity.EvaluateChoseActivity;
import com.dc.drink.ui.activity.MerchantZmlActivity;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.drink.view.UpMarqueeView;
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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.common.UserSession;
import app.ui.adapter.BannerImageAdapter;
import app.ui.adapter.OrderRecordAdapter;
import app.ui.adapter.QaAdapter;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeMarketFragment2 extends BaseFragment {
    public View line;
    public MediumBoldTextView smhsButton;
    public MediumBoldTextView pthsButton;
    public MediumBoldTextView mfgjButton;
    public MediumBoldTextView ptjmButton;
    public MediumBoldTextView mfjdButton;
    public ImageView msgIcon;
    public UpMarqueeView newsMarquee;
    /**
     * Rebuilt from scratch on each non-empty news response and handed to the marquee, so it holds
     * the views for the latest titles only.
     */
    public List<View> newsViews = new ArrayList<>();
    public RecyclerView qaRecycler;
    public QaAdapter qaAdapter;
    /**
     * Shared with qaAdapter by reference, so loadQa clears and refills this same list instead of
     * replacing it.
     */
    public List<QaBean> qaList = new ArrayList<>();
    public RecyclerView orderRecycler;
    public OrderRecordAdapter orderAdapter;
    /**
     * Shared with orderAdapter. Page 1 replaces its contents and later pages are appended.
     */
    public List<OrderRecord> orderList = new ArrayList<>();
    public TextView qaMoreText;
    public RelativeLayout topLayout;
    /**
     * Filled from "more_url" in the Q&A response. Until that response arrives it is null, so
     * tapping the "more" text does nothing.
     */
    public String moreUrl;
    public SmartRefreshLayout refreshLayout;
    /**
     * Next order page to request, starting at 1. reloadAll resets it, and loadOrders increments it
     * only after a non-empty page.
     */
    public int pageIndex = 1;
    public ImageView pic1;
    public ImageView pic2;
    public ImageView pic3;
    public ImageView bannerImage;
    public Banner banner;
    public BannerImageAdapter bannerAdapter;
    public List<BannerBean> bannerList = new ArrayList<>();
    public NestedScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_index;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        scrollView = root.findViewById(R.id.scrollView);
        banner = root.findViewById(R.id.banner);
        line = root.findViewById(R.id.line);
        newsMarquee = root.findViewById(R.id.tvNews);
        smhsButton = root.findViewById(R.id.btn_smhs);
        pthsButton = root.findViewById(R.id.btn_pths);
        ptjmButton = root.findViewById(R.id.btn_ptjm);
        mfjdButton = root.findViewById(R.id.btn_mfjd);
        mfgjButton = root.findViewById(R.id.btn_mfgj);
        pic1 = root.findViewById(R.id.ivPic1);
        pic2 = root.findViewById(R.id.ivPic2);
        pic3 = root.findViewById(R.id.ivPic3);
        qaRecycler = root.findViewById(R.id.recyclerViewQA);
        bannerImage = root.findViewById(R.id.ivBanner);
        orderRecycler = root.findViewById(R.id.recyclerView);
        topLayout = root.findViewById(R.id.layoutTop);
        msgIcon = root.findViewById(R.id.ivMsg);
        qaMoreText = root.findViewById(R.id.tvQAmore);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        msgIcon.setOnClickListener(this);
        smhsButton.setOnClickListener(this);
        pthsButton.setOnClickListener(this);
        ptjmButton.setOnClickListener(this);
        mfjdButton.setOnClickListener(this);
        mfgjButton.setOnClickListener(this);
        qaMoreText.setOnClickListener(this);
        bannerImage.setOnClickListener(this);
        // The header gets 50dp plus the ScreenBangUtil value, with that same value as top padding,
        // so the 50dp content sits below it. The cast needs the fragment to be hosted by an
        // Activity.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        int hh = SizeUtils.dp2px(50.0F);
        layoutParams.height = hh + ScreenBangUtil.getPhoneHeaderHeight((Activity) context);
        topLayout.setLayoutParams(layoutParams);
        topLayout.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight((Activity) context), 0, 0);

        ConstraintLayout.LayoutParams banner_params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        // With a screen width of 1080 this gives 1080 * 720 / 1125 = 691. setupBanner runs later
        // and sets the height again with its own ratio, so that later value is the one that stays.
        int banner_height = ((ScreenUtils.getScreenWidth() * 720) / 1125);
        banner_params.height = banner_height;
        banner.setLayoutParams(banner_params);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) pic1.getLayoutParams();
        // Heights keep fixed ratios to the width left after the side margin. Multiplying before
        // dividing keeps integer precision. With ScreenUtils.getScreenWidth() = 1080 and
        // SizeUtils.dp2px(32.0F) = 96, this gives (1080 - 96) * 461 / 1065 = 425.
        int pic1Height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 461 / 1065;
        layoutParams1.height = pic1Height;
        pic1.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) pic2.getLayoutParams();
        // On the same 1080 screen: 984 * 616 / 1420 = 426.
        int pic2Height = ((ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 616) / 1420;
        layoutParams2.height = pic2Height;
        pic2.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) pic3.getLayoutParams();
        // 984 * 822 / 1065 = 759 on the same screen.
        int pic3Height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F)) * 822 / 1065;
        layoutParams3.height = pic3Height;
        pic3.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) bannerImage.getLayoutParams();
        // This one uses a 28dp margin, so at the same density (84px): (1080 - 84) * 353 / 1065 =
        // 330.
        int bannerHeight = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28.0F)) * 353 / 1065;
        layoutParams4.height = bannerHeight;
        bannerImage.setLayoutParams(layoutParams4);
        // setupLists must run before any load, because the loadQa callback calls qaAdapter without
        // a null check.
        setupRefresh();
        setupLists();
        setupScrollFade();
        setupBanner();
    }

    /**
     * Sizes the banner to 570/1125 of the screen width (547 on a 1080 screen) and attaches the
     * adapter only once, using the null check. It then fills the list with two local images.
     */
    private void setupBanner() {
        ConstraintLayout.LayoutParams banner_params = (ConstraintLayout.LayoutParams) banner.getLayoutParams();
        int banner_height = ((ScreenUtils.getScreenWidth() * 570) / 1125);
        banner_params.height = banner_height;
        banner.setLayoutParams(banner_params);
        if (bannerAdapter == null) {
            bannerAdapter = new BannerImageAdapter(bannerList);
            banner.setAdapter(bannerAdapter);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {

                }
            });
        }
        banner.setIndicator(new RectangleIndicator(context), true);
        banner.setIndicatorGravity(1);

        // The list is cleared before adding, so a repeat call still shows two items instead of
        // four.
        bannerList.clear();
        bannerList.add(new BannerBean("", R.mipmap.ic_banner_jm_1));
        bannerList.add(new BannerBean("", R.mipmap.ic_banner_jm_2));
        bannerAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh reloads all three sections through reloadAll, while load-more requests only
     * the next order page.
     */
    private void setupRefresh() {
        // setup classic header/footer
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadAll();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadOrders();
            }
        });
    }

    /**
     * Fades the header background in as the page scrolls. mutate() gives this view its own
     * drawable state, so the alpha change does not reach other users of the same drawable.
     */
    private void setupScrollFade() {
        topLayout.getBackground().mutate().setAlpha(0);
        double vt = SizeUtils.dp2px(60.0F);
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Up to 30px the header stays transparent. From there to vt the alpha rises in
            // proportion: with vt = 180 (60dp at density 3), scrollY 90 gives 90 / 180 * 255 =
            // 127, and scrollY 31 already gives 43, so the fade starts with a small jump. Beyond
            // vt the header is opaque.
            if (scrollY <= 30) {
                topLayout.getBackground().mutate().setAlpha(0);
            } else if (scrollY <= vt) {
                int f = (int) (scrollY / vt * 255);
                topLayout.getBackground().mutate().setAlpha(f);
            } else {
                topLayout.getBackground().mutate().setAlpha(255);
            }
        });
    }

    private void setupLists() {
        qaRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        qaRecycler.setItemAnimator(null);
        qaAdapter = new QaAdapter(qaList);
        qaRecycler.setAdapter(qaAdapter);
        qaAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping flips the item's selected flag and redraws the whole list. The adapter
                // reads that flag when it binds the row.
                QaBean item = (QaBean) adapter.getItem(position);
                boolean selected = item.isSelected();
                item.setSelected(!selected);
                qaAdapter.notifyDataSetChanged();
            }
        });

        orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        orderRecycler.setItemAnimator(null);
        orderAdapter = new OrderRecordAdapter(orderList);
        orderRecycler.setAdapter(orderAdapter);
    }

    /**
     * pageIndex must be reset before loadOrders, so that its callback sees page 1 and clears the
     * old orders. The three requests run independently, and their responses may arrive in any
     * order.
     */
    private void reloadAll() {
        pageIndex = 1;
        loadNews();
        loadQa();
        loadOrders();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // The five evaluation buttons each pass a different type number (1 to 5) to
        // EvaluateChoseActivity. They open it only when UserSession.ensureLoggedIn returns true.
        // Returning early has the same effect as break here, because nothing follows the switch.
        switch (view.getId()) {
            case R.id.ivBanner:
                Intent intent = new Intent(context, MerchantZmlActivity.class);
                startActivity(intent);
                break;
            case R.id.tvQAmore:
                if (!TextUtils.isEmpty(moreUrl)) {
                    ActivityJumpUtils.toWebActivity(context, moreUrl);
                }
                break;
            case R.id.btn_mfgj:
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                startActivity(EvaluateChoseActivity.createIntent(context, 1));
                break;
            case R.id.btn_mfjd:
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                startActivity(EvaluateChoseActivity.createIntent(context, 2));
                break;
            case R.id.btn_ptjm:
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                startActivity(EvaluateChoseActivity.createIntent(context, 3));
                break;
            case R.id.btn_smhs:
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                startActivity(EvaluateChoseActivity.createIntent(context, 4));
                break;
            case R.id.btn_pths:
                if (!UserSession.ensureLoggedIn()) {
                    return;
                }
                startActivity(EvaluateChoseActivity.createIntent(context, 5));
                break;

            case R.id.ivMsg:
                ActivityJumpUtils.toServiceActivity(context, "");
                break;
        }
    }

    /**
     * Stays true until the first onResume. While it is true, onPause and setUserVisibleHint report
     * nothing, so the first visit is reported only once, by onResume.
     */
    public boolean firstResume = true;

    @Override
    public void onFirstVisible() {
        reloadAll();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * On the first resume this clears the flag and reports entry only if the page is visible. On
     * later resumes it reports entry whenever the page is visible, which pairs with the exit
     * reported in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        /**
         * 监听是否能看见
         */
        if (getUserVisibleHint() && !firstResume) {
            Log.e("user HomeMarketFragment", "onResume");
            UserActionUtils.actIn("jm/index");
        } else if (firstResume) {
            firstResume = false;
            if (getUserVisibleHint()) {
                firstResume = false;
                Log.e("user HomeMarketFragment", "isFirst");
                UserActionUtils.actIn("jm/index");
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 监听是否能看见
         */
        if (getUserVisibleHint() && !firstResume) {
            Log.e("user HomeMarketFragment", "onPause");
            UserActionUtils.actOut("jm/index");
        }
    }

    /**
     * After the first resume, visibility changes inside a pager report entry and exit directly,
     * because onResume and onPause do not fire on those switches.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!firstResume) {
            Log.e("user HomeMarketFragment", "" + isVisibleToUser);
            if (isVisibleToUser) {
                UserActionUtils.actIn("jm/index");
            } else {
                UserActionUtils.actOut("jm/index");
            }
        }

    }

    /**
     * A response that passes the status check and holds titles rebuilds one marquee view per title
     * and shows the marquee. An empty list, a parse failure or a network error hides it. A
     * response that fails the status check leaves the marquee as it was.
     */
    private void loadNews() {
        ApiRequests.getIndexConfig(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int statusCode = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, statusCode)) {
                        List<Feedback> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Feedback.class);
                        if (newsList.size() > 0) {
                            newsViews.clear();
                            for (Feedback newsDetail : newsList) {
                                // The item layout's root must be a TextView for this cast. If the
                                // fragment is detached, getActivity() returns null, and the
                                // exception that results ends in the catch below, which hides the
                                // marquee.
                                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_sell_upview, null);
                                //每条公告的相关配置
                                view.setText(newsDetail.getTitle());
                                newsViews.add(view);
                            }
                            newsMarquee.setViews(newsViews);
                            newsMarquee.setVisibility(View.VISIBLE);
                        } else {
                            hideNews();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    hideNews();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                hideNews();
            }
        });
    }

    /**
     * Passing the empty list to the marquee before hiding it means the old titles cannot show
     * again if it is made visible later.
     */
    private void hideNews() {
        newsViews.clear();
        newsMarquee.setViews(newsViews);
        newsMarquee.setVisibility(View.GONE);
    }

    /**
     * A response that passes the status check replaces the whole Q&A list and moreUrl. On any
     * error only the stack trace is printed, and the previous list stays on screen.
     */
    private void loadQa() {
        ApiRequests.getPopularCategories(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonString) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int statusCode = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, statusCode)) {
                        List<QaBean> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), QaBean.class);
                        // org.json's optString returns an empty string when the key is missing, so
                        // the "more" click then does nothing.
                        moreUrl = jsonObject.optString("more_url");
                        qaList.clear();
                        qaList.addAll(newsList);
                        qaAdapter.notifyDataSetChanged();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
            }
        });
    }

    private void loadOrders() {
        // Requests page pageIndex with 10 items per page. For example, if pages 1 and 2 each
        // return 10 records, pageIndex ends at 3. If page 3 then comes back empty, the footer
        // switches to "no more data" and pageIndex stays 3.
        ApiRequests.getBannerBlocks(pageIndex, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonString) {
                // This is called before parsing, so the refresh or load-more indicator closes even
                // if the body cannot be parsed.
                finishRefresh();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    int statusCode = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, statusCode)) {
                        List<OrderRecord> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), OrderRecord.class);
                        if (pageIndex == 1) {
                            orderList.clear();
                        }
                        orderList.addAll(newsList);
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageIndex++;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException ex) {
                ex.printStackTrace();
                finishRefresh();
            }
        });
    }

    /**
     * Each state is checked separately so that only the gesture that started this request is
     * closed. A load triggered by onFirstVisible leaves the layout's state untouched.
     */
    private void finishRefresh() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
