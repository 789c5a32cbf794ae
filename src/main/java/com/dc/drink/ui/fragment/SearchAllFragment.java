/*
 * Shows search results for a query as a two-column product grid loaded 10 items per request, with
 * eight tab buttons that pick a sort mode and one that opens a filter dialog. initView reads the
 * query from the arguments, wires the tabs, grid and pull-to-refresh layout, then requests the
 * first page. Every request sends the current query, filter strings, sortType, sortOrder and page.
 * Tab clicks, filter changes and setSearchString therefore only change those fields and trigger a
 * refresh. A successful first page replaces the list, later pages append to it, and page advances
 * after each non-empty result.
 */
package com.dc.drink.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import ui.fragment.BaseFragment;
import app.ui.adapter.MallListAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dc.drink.model.Mall;
import com.dc.drink.ui.activity.SearchActivity;
import com.dc.drink.ui.dialog.MallFiltrateDialog;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SearchAllFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance; initView reads the query back under SEARCH_STRING.
     */
    public static final String SEARCH_STRING = "search_string";
    public static final String SEARCH_TYPE = "search_type";

    /**
     * Set in onAttach by casting the host context, so the fragment can only be attached to a
     * SearchActivity; any other host throws ClassCastException.
     */
    public SearchActivity activity;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public MallListAdapter mallAdapter;
    /**
     * loadData clears and fills this list in place and then notifies mallAdapter, which was
     * created with it.
     */
    public List<Mall> malls = new ArrayList<>();

    /**
     * 刷新控件
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;

    /**
     * Next page number to request, starting at 1. It is reset to 1 on every refresh and advanced
     * by loadData after a non-empty response.
     */
    public int page = 1;
    /**
     * Sort mode sent with each request, set to a value from 0 to 6 by the tab buttons.
     */
    public int sortType = 0;
    /**
     * Sort direction, flipped between 1 and 2 when an already active direction tab is tapped
     * again; 1 shows the up icon, any other value the down icon.
     */
    public int sortOrder = 1;
    /**
     * Filter values stay empty until the filter dialog reports a choice; they preset the dialog
     * and are sent with every request.
     */
    public String wineType = "";
    public String startYear = "";
    public String endYear = "";
    public String startPrice = "";
    public String endPrice = "";
    public String weight = "";
    public String degree = "";
    public String sortBy = "";

    public String searchString;

    public static SearchAllFragment newInstance(int type,String searchString) {

        Bundle args = new Bundle();
        args.putString(SEARCH_STRING, searchString);
        args.putInt(SEARCH_TYPE, type);
        SearchAllFragment fragment = new SearchAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (SearchActivity)context;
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

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_all;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was given arguments, as newInstance does.
        searchString = getArguments().getString(SEARCH_STRING);
        // Must run before anything calls updateTabs, because it fills the tab arrays that
        // updateTabs indexes.
        initListeners3();
        initRecyclerView();
        initRefreshLayout();
        loadData();
    }

    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.line4)
    public View line4;
    @BindView(R.id.line5)
    public View line5;
    @BindView(R.id.line6)
    public View line6;
    @BindView(R.id.line7)
    public View line7;
    @BindView(R.id.line8)
    public View line8;

    public TextView[] tabTextViews;
    public View[] tabLines;
    @BindView(R.id.btn1)
    public RelativeLayout btn1;
    @BindView(R.id.btn2)
    public RelativeLayout btn2;
    @BindView(R.id.btn3)
    public RelativeLayout btn3;
    @BindView(R.id.btn4)
    public RelativeLayout btn4;
    @BindView(R.id.btn5)
    public RelativeLayout btn5;
    @BindView(R.id.btn6)
    public RelativeLayout btn6;
    @BindView(R.id.btn7)
    public RelativeLayout btn7;
    @BindView(R.id.btn8)
    public RelativeLayout btn8;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.tv8)
    public TextView tv8;

    private void initListeners3() {
        // The two arrays are index-aligned: tabTextViews[i] and tabLines[i] belong to the same
        // tab, which updateTabs relies on.
        tabTextViews = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8};
        tabLines = new View[]{line1, line2, line3, line4, line5, line6, line7, line8};

        // Each button uses this fragment as its listener; onViewClick below switches on these ids.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        // Marks the first tab as selected at start, matching the initial sortType 0.
        updateTabs(R.id.tv1);
    }

    /**
     * RecyclerView
     */
    private void initRecyclerView() {
        // Adds 10dp of horizontal padding on both sides of the grid.
        recyclerView.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // 禁止加载更新的动画
        recyclerView.setItemAnimator(null);
        mallAdapter = new MallListAdapter(malls);
        recyclerView.setAdapter(mallAdapter);

        mallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position indexes the adapter data, which holds the entries of malls.
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(context, mall);
            }
        });

        // The adapter shows this view when malls is empty, for example after a search with no
        // matches.
        mallAdapter.setEmptyView(createEmptyViewWithText(recyclerView,"未找到相关商品"));
    }

    private void showFilterDialog() {
        MallFiltrateDialog dialog = new MallFiltrateDialog(context, "");
        // Presets the dialog with the current filters so it opens on the active selection.
        dialog.setFilterValues(wineType, weight, degree, sortBy, startYear, endYear, startPrice, endPrice);
        dialog.setOnFiltrateListener(new MallFiltrateDialog.OnFiltrateListener() {
            @Override
            public void OnFiltrate(String wine_type, String size, String deg, String px, String syear, String eyear, String sprice, String eprice) {
                wineType = wine_type;
                weight = size;
                degree = deg;
                sortBy = px;
                startYear = syear;
                endYear = eyear;
                startPrice = sprice;
                endPrice = eprice;
                // autoRefresh goes through the refresh listener, which resets page to 1 before
                // loading with the copied filters.
                refreshLayout.autoRefresh();
            }
        });
        dialog.setup();
    }

    /**
     * 刷新控件
     */
    private void initRefreshLayout() {
        // 添加刷新头
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // 刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull or autoRefresh always restarts at the first page. Load-more keeps page as
                // loadData left it, one past the last non-empty page.
                page = 1;
                loadData();
            }
        });
        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    private void loadData() {
        // Requests 10 items per page. showContent and finishRefreshing run before parsing, so the
        // refresh or load-more animation stops even when the response is malformed or its status
        // check fails.
        ApiRequests.searchGoods(searchString, wineType, startYear, endYear, startPrice, endPrice, weight, degree, sortBy, sortType, sortOrder, page, 10,
                new BaseJsonCallback() {

                    @Override
                    public void onSuccessful(String response) {
                        showContent();
                        finishRefreshing();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            int status = jsonObject.optInt("status");
                            // Items are applied only when this status check passes; otherwise the
                            // list and page stay as they were.
                            if (AppUtils.requestSucceed(context, status)) {
                                List<Mall> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("list"), Mall.class);
                                // Clearing here, after the response arrives, keeps the old results
                                // visible during a refresh; later pages append.
                                if (page == 1) {
                                    malls.clear();
                                }
                                malls.addAll(newsList);
                                if (mallAdapter != null) {
                                    mallAdapter.notifyDataSetChanged();
                                }
                                // Example: page 1 returns 10 items and page becomes 2. Page 2
                                // returns 4 and page becomes 3. Page 3 returns 0, so page stays 3
                                // and refreshLayout.finishLoadMoreWithNoMoreData() is called. If
                                // the very first page is empty, neither branch runs and page stays
                                // 1.
                                if (malls.size() != 0) {
                                    if (newsList.size() == 0) {
                                        refreshLayout.finishLoadMoreWithNoMoreData();
                                    } else {
                                        page++;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure leaves malls and page unchanged.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // page is not advanced, so the next load-more asks for the same page
                        // again.
                        e.printStackTrace();
                        finishRefreshing();
                    }
                });
    }

    /**
     * 完成刷新
     */
    private void finishRefreshing() {
        // Both states are checked separately, so whichever animation is running, refresh or
        // load-more, is closed.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void resetAndRefresh() {
        // Set before refreshLayout.autoRefresh() so the reload starts from the first page.
        page = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        // Tabs 1, 2 and 5 set their sort mode directly. Tabs 3, 6, 7 and 8 flip sortOrder when
        // tapped while already active, so the first tap keeps the current direction and the second
        // reverses it. Example: from sortType 0 with sortOrder 1, tapping btn3 sets sortType 2 and
        // shows the up icon; tapping it again sets sortOrder 2 and shows the down icon. sortOrder
        // changes before updateTabs so the icon matches the new direction.
        switch (view.getId()) {
            case R.id.btn1:
                updateTabs(R.id.tv1);
                sortType = 0;
                resetAndRefresh();
                break;
            case R.id.btn2:
                updateTabs(R.id.tv2);
                sortType = 1;
                resetAndRefresh();
                break;
            case R.id.btn3:
                if (sortType == 2) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                sortType = 2;
                updateTabs(R.id.tv3);
                resetAndRefresh();
                break;
            case R.id.btn4:
                // Opens the filter dialog without changing the sort tab; a reload happens only if
                // the dialog reports a choice.
                showFilterDialog();
                break;
            case R.id.btn5:
                sortType = 3;
                updateTabs(R.id.tv5);
                resetAndRefresh();
                break;
            case R.id.btn6:
                if (sortType == 4) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                sortType = 4;
                updateTabs(R.id.tv6);
                resetAndRefresh();
                break;
            case R.id.btn7:
                if (sortType == 5) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                sortType = 5;
                updateTabs(R.id.tv7);
                resetAndRefresh();
                break;
            case R.id.btn8:
                if (sortType == 6) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                sortType = 6;
                updateTabs(R.id.tv8);
                resetAndRefresh();
                break;
        }
    }

    /**
     * Selects the tab whose text view has selectId, giving it bold text and a visible underline,
     * while the rest get normal text and a hidden underline. If no id matches, every tab ends up
     * unselected.
     */
    private void updateTabs(int selectId) {
        for (int i = 0; i < tabTextViews.length; i++) {
            if (tabTextViews[i].getId() == selectId) {
                tabTextViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabLines[i].setVisibility(View.VISIBLE);
                // tabs at these positions show a sort direction icon
                if (i == 1 || i == 2 || i == 5 || i == 6 || i == 7) {
                    if (sortOrder == 1) {
                        tabTextViews[i].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_up, 0);
                    } else {
                        tabTextViews[i].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_down, 0);
                    }
                }
            } else {
                tabTextViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabLines[i].setVisibility(View.GONE);
                // Unselected sortable tabs go back to the neutral sort icon.
                if (i == 1 || i == 2 || i == 5 || i == 6 || i == 7) {
                    tabTextViews[i].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                }
            }
        }
    }

    /**
     * Replaces the query and reloads from page 1; refreshLayout must already be bound, so this
     * works only after the view exists.
     */
    public void setSearchString(String mSearchStr){
        searchString = mSearchStr;
        resetAndRefresh();
    }
}
