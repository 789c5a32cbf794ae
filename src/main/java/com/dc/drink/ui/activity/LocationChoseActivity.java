/*
 * Lets the user pick a place from a list and hands it back to the caller as the "poi" extra with
 * RESULT_OK. The caller passes a BDLocation and a city name through createIntent. initData reads
 * them and seeds the list with a "no location" entry, and when a location is present it loads
 * nearby places by reverse geocoding. Tapping search with a keyword switches to paged keyword
 * results with load-more enabled. Clearing the text, or refreshing with an empty box, returns to
 * the nearby list. The shared pois list backs the adapter, and page holds the next keyword page to
 * fetch.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Poi;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.api.ApiRequests;
import app.api.HttpClient;
import app.ui.adapter.PoiSearchAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * description: 地点选择
 */
public class LocationChoseActivity extends BaseTitleActivity {
    /**
     * Extra keys written by createIntent and read back in initData; both sides must use the same
     * constants.
     */
    public static final String LOCATION_KEY = "location";
    public static final String CITY_KEY = "city";
    @BindView(R.id.etSearch)
    public EditText etSearch;
    @BindView(R.id.tvSearch)
    public TextView tvSearch;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; both request callbacks clear and refill this same
     * instance and then notify, so it must never be replaced by a new list.
     */
    public List<Poi> pois = new ArrayList<>();
    public PoiSearchAdapter adapter;
    public BDLocation location;
    public String city;
    public String keyword;
    /**
     * Next keyword page to request. It is reset to 0 by a new search, a refresh or a nearby
     * request, and it grows only after a non-empty keyword page. Example: after pages 0 and 1 both
     * return places, page is 2, so load-more asks for page 2.
     */
    public int page = 0;
    /**
     * Entry that heads the list each time it is rebuilt, either from nearby results or from
     * keyword page 0.
     */
    public Poi noLocationPoi;
    /**
     * Entry named after the location's city, added after noLocationPoi in the nearby list only; it
     * stays null when the location has no address.
     */
    public Poi cityPoi;

    /**
     * The location may be null; initData then shows only the no-location entry and skips the
     * nearby request.
     */
    public static Intent createIntent(Context context, BDLocation location, String city) {
        Intent intent = new Intent(context, LocationChoseActivity.class);
        intent.putExtra(LOCATION_KEY, location);
        intent.putExtra(CITY_KEY, city);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_chose;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("添加位置");
        initRefreshLayout();
        initRecyclerView();
        tvSearch.setOnClickListener(this);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box reloads nearby places, but only when a location is known; typed
                // text starts nothing until search is tapped.
                if (TextUtils.isEmpty(s.toString())) {
                    if (location != null) {
                        requestNearbyPois(location);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new PoiSearchAdapter(pois);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped entry, which may also be noLocationPoi or cityPoi, goes back under
                // the "poi" key and the screen closes.
                Poi poi = (Poi) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("poi", poi);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more starts off. requestKeywordPois turns it on and requestNearbyPois turns it off
        // again, because only keyword results are paged.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 0 and picks its source by the current text: empty
                // text reloads nearby places, any other text runs a keyword search.
                page = 0;
                keyword = etSearch.getText().toString();
                if (TextUtils.isEmpty(keyword)) {
                    requestNearbyPois(location);
                } else {
                    requestKeywordPois(location);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Continues with the current page and with the keyword saved at the last search or
                // refresh, not the text now in the box.
                requestKeywordPois(location);
            }
        });
    }

    @Override
    public void initData() {
        // Uses adapter, so initRecyclerView must already have run in initView before this method.
        location = getIntent().getParcelableExtra(LOCATION_KEY);
        city = getIntent().getStringExtra(CITY_KEY);
        noLocationPoi = new Poi();
        noLocationPoi.setName(getStr(R.string.text_no_location));
        // Until a request succeeds, the list holds only the no-location entry; without a location
        // it stays that way.
        pois.clear();
        pois.add(noLocationPoi);
        adapter.setSelectedName(city);
        if (location != null) {
            if (location.getAddress() != null) {
                cityPoi = new Poi();
                cityPoi.setName(location.getAddress().city);
            }
            adapter.setLocation(location);
            requestNearbyPois(location);
        }
    }

    @Override
    public void handleClick(View v) {
        // Empty text shows a toast and keeps the current list; otherwise a new search starts at
        // page 0.
        super.handleClick(v);
        if (v.getId() == R.id.tvSearch) {
            keyword = etSearch.getText().toString();
            if (!TextUtils.isEmpty(keyword)) {
                page = 0;
                requestKeywordPois(location);
            } else {
                showToast("请输入地址");
            }
        }
    }

    /**
     * Keyword search. A non-zero status, an empty results field or a parse error leave the list as
     * it was and end both indicators. Page 0 replaces the list, keeping noLocationPoi first, and
     * later pages append.
     */
    private void requestKeywordPois(BDLocation location) {
        refreshLayout.setEnableLoadMore(true);
        ApiRequests.searchPlaces(location, keyword, page, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String t, Request response) {
                showContent();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        String results = jsonObject.optString("results");
                        if (!TextUtils.isEmpty(results)) {
                            List<Poi> list = GsonUtils.jsonToArrayList(results, Poi.class);
                            if (page == 0) {
                                pois.clear();
                                if (noLocationPoi != null) {
                                    pois.add(noLocationPoi);
                                }
                            }
                            pois.addAll(list);
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            // Since initData sets noLocationPoi, this branch is reached only if
                            // that entry and the page are both empty; it returns before the
                            // indicators are finished.
                            if (pois.size() == 0) {
                                showEmptyData();
                                return;
                            } else {
                                // An empty page leaves page unchanged, ends the refresh, marks that
                                // no more data comes and returns.
                                if (list.size() == 0) {
                                    refreshLayout.finishRefresh();
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    return;
                                } else {
                                    // Example: page 0 returns 20 places, page becomes 1, and the
                                    // next load-more requests page 1.
                                    page++;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached after a non-empty page, a non-zero status, an empty results field or a
                // caught parse error.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * 逆地理编码获取附近位置
     */
    private void requestNearbyPois(BDLocation location) {
        // Resets paging and disables load-more because nearby places come back in a single
        // response.
        page = 0;
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(false);
        ApiRequests.reverseGeocode(location, new HttpClient.HttpCallback<String>() {
            @Override
            public void onSuccess(String t, Request response) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int status = jsonObject.getInt("status");
                    if (status == 0) {
                        JSONObject resultJo = jsonObject.optJSONObject("result");
                        if (resultJo != null) {
                            String pointString = resultJo.optString("pois");
                            if (!TextUtils.isEmpty(pointString)) {
                                List<Poi> poiList = GsonUtils.jsonToArrayList(pointString, Poi.class);
                                // Rebuilds the list as noLocationPoi, then cityPoi when set, then
                                // result.pois. Example: three nearby places give five entries.
                                pois.clear();
                                if (noLocationPoi != null) {
                                    pois.add(noLocationPoi);
                                }
                                if (cityPoi != null) {
                                    pois.add(cityPoi);
                                }
                                pois.addAll(poiList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only the refresh indicator is ended, since load-more is disabled for this list.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                refreshLayout.finishRefresh();
            }
        });
    }

}
