package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.AuctionHistory;
import com.dc.drink.ui.activity.AuctionDetailActivity;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.b.j0;

import g.g.a.d.d1;
import g.i.a.d.a.b0.e_2;
import g.i.a.d.a.b0.g_2;
import g.i.a.d.a.f_2;
import ui.fragment.BaseFragment;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.AuctionHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged auction history for the "activity_type" argument. It reloads from page 1 when an EventMsg
 * with code 4387 or 4388 arrives.
 */
public class MyAuctionChildFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public AuctionHistoryAdapter auctionAdapter;
    public String activityType;

    public List<AuctionHistory> histories = new ArrayList<>();

    public int page = 1;

    /**
     * initView reads the type back from getArguments() without a null check, so create instances
     * through this factory.
     */
    public static MyAuctionChildFragment newInstance(String activityType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);

        MyAuctionChildFragment fragment = new MyAuctionChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Views are wired before the first request because the response callback touches refreshLayout
     * and auctionAdapter.
     */
    @Override
    public void onFirstVisible() {
        setupRefreshLayout();
        setupRecyclerView();
        loadAuctions();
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

    private void setupRecyclerView() {
        recyclerView.setPadding(d1.b(10.0F), 0, d1.b(10.0F), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        // The adapter shares the `histories` instance. That list is only cleared and appended,
        // never reassigned.
        auctionAdapter = new AuctionHistoryAdapter(histories);
        recyclerView.setAdapter(auctionAdapter);

        auctionAdapter.h(new g_2() {
            @Override
            public void m(@j0 f_2<?, ?> adapter, @j0 View view, int position) {
                AuctionHistory history = (AuctionHistory) adapter.j0(position);
                startActivity(AuctionDetailActivity.createIntent(context, history.getAuction_goods_id()));
            }
        });

        auctionAdapter.d(new e_2() {
            @Override
            public void u(@j0 f_2 adapter, @j0 View view, int position) {
                AuctionHistory history = (AuctionHistory) adapter.j0(position);
                // Both buttons lead to the same detail screen as tapping the row itself.
                switch (view.getId()) {
                    case R.id.btnBid:
                    case R.id.btnPay:
                        startActivity(AuctionDetailActivity.createIntent(context, history.getAuction_goods_id()));
                        break;
                    default:
                        break;
                }
            }
        });

        auctionAdapter.d1(createEmptyViewWithText(recyclerView, "暂无拍品"));
    }

    private void setupRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.a0(new ClassicsHeader(context));
        refreshLayout.r(new ClassicsFooter(context));
        // Pull-down resets to page 1 so the response clears the list. Pull-up keeps the current
        // page.
        refreshLayout.Z(new g.w.a.b.d.d.g_2() {
            @Override
            public void f(g.w.a.b.d.a.f_2 refreshlayout) {
                page = 1;
                loadAuctions();
            }
        });
        refreshLayout.w0(new g.w.a.b.d.d.e_2() {
            @Override
            public void l(g.w.a.b.d.a.f_2 refreshlayout) {
                loadAuctions();
            }
        });
    }

    /**
     * Page size is 10. Page 1 replaces `histories` and later pages append to it. `page` advances
     * only on a non-empty response, so an empty page is asked for again on the next pull-up.
     */
    private void loadAuctions() {
        ApiRequests.getBalanceRecords(activityType, page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The spinners stop before parsing, so a bad body or a failed status still ends
                // the animation.
                showContent();
                stopRefreshing();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        List<AuctionHistory> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), AuctionHistory.class);
                        if (page == 1) {
                            histories.clear();
                        }

                        histories.addAll(newsList);
                        if (auctionAdapter != null) {
                            auctionAdapter.notifyDataSetChanged();
                        }

                        if (newsList.size() == 0) {
                            refreshLayout.y();
                        } else {
                            page++;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                stopRefreshing();
            }
        });
    }

    private void stopRefreshing() {
        if (refreshLayout.getState() == g.w.a.b.d.b.b.Refreshing) {
            refreshLayout.Q();
        }

        if (refreshLayout.getState() == g.w.a.b.d.b.b.Loading) {
            refreshLayout.g();
        }
    }

    /**
     * Returns true so that handleEvent receives codes 4387 and 4388.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void handleEvent(EventMsg msg) {
        super.handleEvent(msg);
        // either event reloads the list from the first page
        if (msg.getCode() == 4387 || msg.getCode() == 4388) {
            page = 1;
            loadAuctions();
        }
    }
}
