/*
 * Shows one paged list of the user's deposits for the activity type passed to newInstance, and
 * opens a deposit's detail screen when it is tapped. initView reads the type and shows the loading
 * state. onFirstVisible then sets up the refresh layout and the list, and makes the first request.
 * The first view, pull-to-refresh and load-more all call requestDeposits, which shares the page
 * counter and the deposits list. The empty view's text is chosen from the same activity type, and
 * its button leads to the auction screen.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.model.Deposit;
import com.dc.drink.ui.activity.AuctionActivity;
import com.dc.drink.ui.activity.DepositDetailActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.DepositAdapter;
import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyDepositChildFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Backing list given to the adapter. A page-1 response replaces its contents, and later pages
     * are appended.
     */
    public List<Deposit> deposits = new ArrayList<>();
    public String activityType;
    /**
     * Next page to fetch. It moves forward only after a successful page that is not empty, so
     * errors retry the same page.
     */
    public int page = 1;
    public DepositAdapter depositAdapter;

    /**
     * Required way to build the fragment, because initView reads "activity_type" from the
     * arguments and fails when none exist.
     */
    public static MyDepositChildFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        MyDepositChildFragment fragment = new MyDepositChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstVisible() {
        initRefreshLayout();
        setupRecycler();

        requestDeposits();
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activityType = getArguments().getString("activity_type");
        showLoading();
    }

    private void setupRecycler() {
        // Adds 10dp of padding on the left and right so the list items are inset from the screen
        // edges.
        recyclerView.setPadding(SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);

        depositAdapter = new DepositAdapter(deposits);
        recyclerView.setAdapter(depositAdapter);

        depositAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Deposit deposit = (Deposit) adapter.getItem(position);
                // Opens the detail screen for the tapped deposit, passing only its id.
                startActivity(DepositDetailActivity.createIntent(context, deposit.getId()));
            }
        });

        // 空布局设置
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_deposit_empty, (ViewGroup) recyclerView.getParent(), false);
        TextView tv_empty_btn = emptyView.findViewById(R.id.tv_empty_btn);
        TextView tv_empty_text = emptyView.findViewById(R.id.tv_empty_text);

        // The empty-state message depends on the activity type. "1" and any unrecognised value,
        // including null, share the same text, while "2" and "3" each have their own.
        if ("1".equals(activityType)) {
            tv_empty_text.setText("您暂时还未支付过保证金");
        } else if ("2".equals(activityType)) {
            tv_empty_text.setText("您暂时没有待返还的保证金");
        } else if ("3".equals(activityType)) {
            tv_empty_text.setText("您暂时没有已返还的保证金");
        } else {
            tv_empty_text.setText("您暂时还未支付过保证金");
        }

        // The empty view's button leads to the auction screen.
        tv_empty_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AuctionActivity.class));
            }
        });

        depositAdapter.setEmptyView(emptyView);
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // Refresh starts again from page 1 so the result replaces the list. Load-more
                // reuses the page that the previous success already advanced.
                page = 1;
                requestDeposits();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                requestDeposits();
            }
        });
    }

    private void requestDeposits() {
        ApiRequests.getExchangeRecords(activityType, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                // Loading and spinner states end before parsing, so a malformed body or a failed
                // status still stops them.
                showContent();
                finishRefreshLoading();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int status = jsonObject.optInt("status");
                    // On a failed status, the list and page are not touched.
                    if (AppUtils.requestSucceed(context, status)) {
                        List<Deposit> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), Deposit.class);
                        if (page == 1) {
                            deposits.clear();
                        }
                        deposits.addAll(newsList);
                        // Skips the redraw if the response comes back before setupRecycler has
                        // built the adapter.
                        if (depositAdapter != null) {
                            depositAdapter.notifyDataSetChanged();
                        }

                        // Example: page 1 brings 10 deposits, so page becomes 2. If page 2 brings
                        // none, load-more is marked finished and page remains 2.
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
                finishRefreshLoading();
            }
        });
    }

    private void finishRefreshLoading() {
        // Each state is checked on its own, and only the running refresh or load-more is finished.
        // On the first load neither may be active, and then nothing is called.
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

}
