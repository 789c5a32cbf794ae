/*
 * Lists the user's followed quotes in a refreshable list and lets a row be removed. Each load
 * replaces the whole list from one request. The load runs on first show, on every later show and
 * on pull-to-refresh. remove sends one request per tapped row and drops that row locally once the
 * server reports success. quotes is shared with the adapter, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.dc.drink.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.PriceFavAdapter;
import ui.fragment.BaseFragment;

/**
 * The market tab "关注": the quotes the signed-in user added to his favourites (hq/follow_list),
 * pull to refresh; a row's delete button takes it off the list.
 */
public class HomeMarketFavFragment extends BaseFragment {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public PriceFavAdapter adapter;
    /**
     * The adapter's backing list. It is only changed in place, never replaced, so the adapter
     * keeps seeing the current rows.
     */
    public List<PmMarket> quotes = new ArrayList<>();
    public String wineType;
    public String pType;

    public static HomeMarketFavFragment newInstance(String wineType, String pType) {
        Bundle args = new Bundle();
        args.putString("activity_type", wineType);
        args.putString("activity_int_type", pType);
        HomeMarketFavFragment fragment = new HomeMarketFavFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_refresh_list;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        // Missing keys read as empty text; pType is passed to each load request.
        wineType = getArguments().getString("activity_type", "");
        pType = getArguments().getString("activity_int_type", "");
        recyclerView = root.findViewById(R.id.recyclerView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        // Only pull-to-refresh is enabled; each load fetches the list in one request, so loading
        // more is off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new PriceFavAdapter(quotes, false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter1, @NonNull View view, int position) {
                if (view.getId() == R.id.tvDelete) {
                    // The row's quote is taken from quotes at tap time, at the same position the
                    // adapter shows it.
                    remove(quotes.get(position));
                }
            }
        });
    }

    @Override
    public void onFirstVisible() {
        load();
    }

    @Override
    public void onVisible() {
        load();
    }

    @Override
    public void onInvisible() {
    }

    private void load() {
        ApiRequests.getSortedWines(pType, "", "", 0, 0, 1, 100, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                // The refresh spinner is stopped on success and on error alike, before parsing, so
                // a bad reply can't leave it spinning.
                refreshLayout.finishRefresh();
                try {
                    JSONObject object = new JSONObject(response);
                    if (AppUtils.requestSucceed(context, object.optInt("status"))) {
                        // Clear then add replaces the list instead of appending to it. A failed
                        // status keeps the old rows.
                        quotes.clear();
                        quotes.addAll(GsonUtils.jsonToArrayList(object.optString("data"), PmMarket.class));
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.finishRefresh();
            }
        });
    }

    private void remove(PmMarket quote) {
        ApiRequests.getMarketDetail(quote.getId(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    if (AppUtils.requestSucceed(context, new JSONObject(response).optInt("status"))) {
                        // Removal is by object: if a reload has replaced the list in the meantime,
                        // the old object isn't found and nothing is removed.
                        quotes.remove(quote);
                        adapter.notifyDataSetChanged();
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
}
