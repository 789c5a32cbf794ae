/*
 * Shows a paged list of auction items fetched from the server, filtered by type, weight, year
 * range, degrees, end time and a recommend flag, with pull-to-refresh and load-more. On first
 * visibility it sets up the refresh layout and the recycler view, then sends the first request,
 * and every later request reuses the same filter fields and the current page. The filter dialog
 * writes those fields back and starts a refresh, which resets paging to 1. Both request callbacks
 * hide the loading state started in initView and stop whichever refresh indicator is running.
 */
package com.dc.drink.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.model.PmMarket;
import com.dc.drink.ui.activity.AuctionActivity;
import com.dc.drink.ui.activity.AuctionDetailActivity;
import com.dc.drink.ui.activity.DetailActivity;
import com.dc.drink.ui.dialog.FiltrateDialog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.utils.view.ScreenBangUtil;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.AuctionListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AuctionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewTop)
    public View viewTop;
    @BindView(R.id.layoutTop)
    public LinearLayout layoutTop;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place rather
     * than replaced.
     */
    public List<PmMarket> list = new ArrayList<>();
    public AuctionListAdapter adapter;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page and goes back
     * to 1 on every refresh.
     */
    public int page = 1;

    /**
     * These filter fields are sent with every request; initView sets the type from the arguments
     * and the filter dialog overwrites all of them together.
     */
    public String activityType;
    public String weight = "";
    public String startYear = "";
    public String endYear = "";
    public String degrees = "";
    public String endTime = "0";
    public int isRec = 0;//是否推荐

    /**
     * The type is stored under "activity_type", and initView reads it back with "" as the default.
     */
    public static AuctionFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("activity_type", type);
        AuctionFragment fragment = new AuctionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        // The listeners and the adapter are set up before the first request, so its callback can
        // stop the indicators and notify the adapter.
        initRefreshLayout();
        initRecyclerView();
        requestAuctionList();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_auction;
    }

    @Override
    public void initView(View view, Bundle bundle) {

        // The top bar height is the header height plus 50dp, and the header height is also used as
        // top padding so icons sit below it; for example, a 75px header and 50dp = 150px gives a
        // 225px bar with 150px left for content.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutTop.getLayoutParams();

        layoutParams.height = ScreenBangUtil.getPhoneHeaderHeight((Activity) context) + SizeUtils.dp2px(50f);

        layoutTop.setLayoutParams(layoutParams);
        layoutTop.setPadding(0, ScreenBangUtil.getPhoneHeaderHeight((Activity) context), 0, 0);



        // The fragment is the listener for both icons, and onViewClick below branches on their
        // ids.
        ivRight.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        activityType = getArguments().getString("activity_type", "");
        showLoading();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        adapter = new AuctionListAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // An item with is_plt equal to 1 opens the auction detail screen; any other value
                // opens the general detail screen, both keyed by cycle id.
                PmMarket item = (PmMarket) adapter.getItem(position);
                if (item.getIs_plt() == 1) {
                    startActivity(AuctionDetailActivity.createIntent(context, item.getCycleId()));
                } else {
                    startActivity(DetailActivity.newIntent(context, item.getCycleId()));
                }
            }
        });
        // The empty view is inflated against the parent for layout params but not attached; the
        // adapter shows it while the list is empty.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_status_empty_black, (ViewGroup) recyclerView.getParent(), false);
        TextView view1 = view.findViewById(R.id.tv_status_empty_content);

        adapter.setEmptyView(view);

    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, while load-more keeps the current page, which
                // already points to the next unread page.
                page = 1;
                requestAuctionList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestAuctionList();
            }
        });
    }

    private void requestAuctionList() {
        // Each request asks for 10 items of the current page with the current filter values.
        ApiRequests.searchRecommendedWines(activityType, weight, startYear, endYear, degrees, endTime, isRec, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String result) {
                // Loading and indicators are cleared before parsing, so a malformed response still
                // leaves the screen idle.
                showContent();
                finishRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.optInt("status");
                    // When the status is not accepted, the list and page stay as they were.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<PmMarket> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), PmMarket.class);

                        // Page 1 replaces the list and later pages append to it; for example, a
                        // refresh returning 10 items gives 10 rows and page 2, then a load-more
                        // returning 4 gives 14 rows and page 3.
                        if (page == 1) {
                            list.clear();
                        }

                        list.addAll(newsList);

                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                        // The end of the data is detected only by an empty page, so after a short
                        // page one more request is made before no-more-data is shown.
                        if (newsList.size() == 0) {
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
                showContent();
                finishRefreshing();
            }
        });
    }

    /**
     * Each state is checked separately, so only the indicator that is running is closed; in any
     * other state nothing happens.
     */
    private void finishRefreshing() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.ivRight:
                // The dialog opens pre-filled with the current filters; on confirm, all seven
                // values are copied back and autoRefresh fires the refresh listener, which resets
                // to page 1 and requests again.
                new FiltrateDialog(context, 1).setFilterValues(activityType, weight, degrees, startYear, endYear, endTime, isRec).setUp().setOnFiltrateListener(new FiltrateDialog.OnFiltrateListener() {
                    @Override
                    public void onFiltrate(String wine_type, String weight, String start_year, String end_year, String degrees, String endTime, int isRec) {
                        activityType = wine_type;
                        AuctionFragment.this.weight = weight;
                        startYear = start_year;
                        endYear = end_year;
                        AuctionFragment.this.degrees = degrees;
                        AuctionFragment.this.endTime = endTime;
                        AuctionFragment.this.isRec = isRec;

                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case R.id.ivBack:
                // Back closes AuctionActivity through ActivityUtils rather than acting on this
                // fragment alone.
                ActivityUtils.finishActivity(AuctionActivity.class);
                break;
        }
    }


}
