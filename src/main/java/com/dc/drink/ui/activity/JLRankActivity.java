package com.dc.drink.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.MarketRankAdapter;

import d.b.j0;

import g.w.a.b.d.a.f_2;
import g.w.a.b.d.d.g_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 每日捡漏列表
 */
public class JLRankActivity extends BaseTitleActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    public MarketRankAdapter adapter;
    public List<PmMarket> markets = new ArrayList<>();

    /**
     * This is the next page to request, not the last page received. It starts at 1 and grows by
     * one per non-empty page.
     */
    public int page = 1;
    public String extraTag;

    @Override
    public int getLayoutId() {
        return R.layout.activit_lj_rank;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBarTextColor(17);

        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        setTitle("每日捡漏");

        requestMarkets();
    }

    private void initRefreshLayout() {
        refreshLayout.a0(new ClassicsHeader(mContext));
        refreshLayout.r(new ClassicsFooter(mContext));

        refreshLayout.Z(new g_2() {
            @Override
            public void f(f_2 refreshlayout) {
                // A pull-to-refresh restarts from page 1. The success handler clears the list for
                // that page.
                page = 1;
                requestMarkets();
            }
        });

        refreshLayout.w0(new g.w.a.b.d.d.e_2() {
            @Override
            public void l(f_2 refreshlayout) {
                // Load-more requests the current value of page, which the last successful response
                // has already advanced.
                requestMarkets();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Animations are turned off because the whole list is renotified on every page.
        recyclerView.setItemAnimator(null);

        // The adapter shares the markets list itself. The list is only cleared or appended in
        // place, never reassigned, or the adapter would stop seeing updates.
        adapter = new MarketRankAdapter(markets);
        recyclerView.setAdapter(adapter);

        adapter.h(new g.i.a.d.a.b0.g_2() {
            @Override
            public void m(@j0 g.i.a.d.a.f_2<?, ?> adapter, @j0 View view, int position) {
                PmMarket market = (PmMarket) adapter.j0(position);
                // An is_plt value of 1 opens the auction detail screen. Every other value opens
                // the regular detail screen.
                if (market.getIs_plt() == 1) {
                    startActivity(AuctionDetailActivity.createIntent(mContext, market.getCycleId()));
                } else {
                    startActivity(DetailActivity.newIntent(mContext, market.getCycleId()));
                }
            }
        });

        adapter.d1(getEmptyView(recyclerView, "暂无商品"));
    }

    private void requestMarkets() {
        // Requests 20 items per page, with no search filters.
        ApiRequests.searchWines(null, null, null, null, null, page, 20,
                new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String response) {
                        // The loading indicators are stopped before parsing, so a parse failure
                        // cannot leave them spinning.
                        showContent();
                        stopRefreshing();

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                List<PmMarket> subList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), PmMarket.class);
                                // Only a page-1 response replaces the list. Later pages append to
                                // it. For example, after pages 1 and 2 load, page is 3, and a
                                // refresh sets it back to 1 and clears the list.
                                if (page == 1) {
                                    markets.clear();
                                }
                                markets.addAll(subList);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }

                                // An empty page does not advance page, so the next load-more asks
                                // for the same page again.
                                if (subList.size() == 0) {
                                    refreshLayout.y();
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
                        // On error, page is unchanged, so a retry requests the same page.
                        stopRefreshing();
                    }
                });
    }

    /**
     * Ends whichever action is running, refresh or load-more. It is called on both success and
     * error, so neither indicator stays on.
     */
    private void stopRefreshing() {
        if (refreshLayout.getState() == g.w.a.b.d.b.b.Refreshing) {
            refreshLayout.Q();
        }
        if (refreshLayout.getState() == g.w.a.b.d.b.b.Loading) {
            refreshLayout.g();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag must match the one in onPause, so each visit's in and out events pair up.
        UserActionUtils.actIn("shop/jl");
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut("shop/jl");
    }
}
