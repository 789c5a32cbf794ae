/*
 * Shows a two-column grid of goods for one category code passed in the launch intent, loaded page
 * by page with pull-to-refresh and load-more. Eight header buttons either pick a sort tab or open
 * a filter dialog. A sort tab updates tabIndex and, on some repeat taps, flips sortOrder between 1
 * and 2; the filter dialog overwrites the filter fields. Every such change goes through
 * autoRefresh, which makes the refresh layout fire its refresh listener. That listener resets page
 * to 1 and calls requestMallList, which sends all current filter, tab and page state and merges
 * the response into mallList. The category code also picks the title and is reported to
 * UserActionUtils on resume and pause.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Mall;
import com.dc.drink.ui.dialog.MallFiltrateDialog;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.MallListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MallListActivity extends BaseTitleActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to mallAdapter once. requestMallList clears it on page 1 and appends
     * later pages, so the adapter keeps seeing the same list instance.
     */
    public List<Mall> mallList = new ArrayList<>();
    public MallListAdapter mallAdapter;
    /**
     * Next page to request. It starts at 1, is reset to 1 by the refresh listener, and advances
     * only after a successful response that returned at least one item.
     */
    public int page = 1;
    /**
     * Filter values sent on every request; they stay empty strings until the filter dialog
     * supplies values. wineType is seeded from activityType in initView and falls back to it
     * whenever the dialog returns an empty type.
     */
    public String wineType = "";
    public String startYear = "";
    public String endYear = "";
    public String startPrice = "";
    public String endPrice = "";
    public String weight = "";
    public String degree = "";
    public String sortKey = "";
    /**
     * Category code read from the "activity_type" extra. It picks the title, seeds wineType and
     * gives the shop type used for the user-action reports.
     */
    public String activityType;

    /**
     * Header tabs: each btnN is the clickable area, tvN its label and lineN the indicator under
     * it.
     */
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.line1)
    public View line1;
    @BindView(R.id.btn1)
    public RelativeLayout btn1;
    @BindView(R.id.tv2)
    public TextView tv2;
    @BindView(R.id.line2)
    public View line2;
    @BindView(R.id.btn2)
    public RelativeLayout btn2;
    @BindView(R.id.tv3)
    public TextView tv3;
    @BindView(R.id.line3)
    public View line3;
    @BindView(R.id.btn3)
    public RelativeLayout btn3;
    @BindView(R.id.tv4)
    public TextView tv4;
    @BindView(R.id.line4)
    public View line4;
    @BindView(R.id.btn4)
    public RelativeLayout btn4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.line5)
    public View line5;
    @BindView(R.id.btn5)
    public RelativeLayout btn5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.line6)
    public View line6;
    @BindView(R.id.btn6)
    public RelativeLayout btn6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.line7)
    public View line7;
    @BindView(R.id.btn7)
    public RelativeLayout btn7;
    @BindView(R.id.tv8)
    public TextView tv8;
    @BindView(R.id.line8)
    public View line8;
    @BindView(R.id.btn8)
    public RelativeLayout btn8;

    /**
     * Filled in initViews in the order tv1..tv8 and line1..line8, so selectTab's loop index i
     * stands for button i+1, not for tabIndex.
     */
    public TextView[] tabTextViews;
    public View[] tabLines;
    /**
     * Sort tab sent to the server: 0 for button 1, 1 for button 2, 2 for button 3, and 3 to 6 for
     * buttons 5 to 8. Button 4 opens the filter and leaves it unchanged.
     */
    public int tabIndex = 0;
    /**
     * Sort direction sent with each request, toggled between 1 and 2. selectTab shows the up icon
     * for 1 and the down icon otherwise.
     */
    public int sortOrder = 1;

    /**
     * The value stored under "activity_type" is what initView reads back as the category code.
     */
    public static Intent createIntent(Context context, String activityType) {
        Intent intent = new Intent(context, MallListActivity.class);
        intent.putExtra("activity_type", activityType);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        activityType = getIntent().getStringExtra("activity_type");
        wineType = activityType;

        // Codes other than "5", "9", "10" and "11", including a missing extra, leave the title
        // empty.
        String title = "";
        if ("5".equals(activityType)) {
            title = "普茅";
        } else if ("9".equals(activityType)) {
            title = "生肖";
        } else if ("10".equals(activityType)) {
            title = "陈酿";
        } else if ("11".equals(activityType)) {
            title = "其他";
        }

        initViews();
        setTitleText(title);
        initRecyclerView();
        initRefreshLayout();
    }

    private void initViews() {
        // The arrays must exist before selectTab runs, since it loops over them.
        tabTextViews = new TextView[]{tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8};
        tabLines = new View[]{line1, line2, line3, line4, line5, line6, line7, line8};

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);

        // Starts with the first tab bold and its line shown; sortOrder is still 1 at this point.
        selectTab(R.id.tv1);
    }

    @Override
    public void initData() {
        // The first load uses page 1, tab 0, sort order 1 and the initial filters.
        requestMallList();
    }

    private void initRecyclerView() {
        recyclerView.setPadding(SizeUtils.dp2px(10.0F), 0, SizeUtils.dp2px(10.0F), 0);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // With item animations off, the notifyDataSetChanged after each page redraws the grid
        // without animating.
        recyclerView.setItemAnimator(null);
        mallAdapter = new MallListAdapter(mallList);
        recyclerView.setAdapter(mallAdapter);

        mallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Mall mall = (Mall) adapter.getItem(position);
                ActivityJumpUtils.toMallDetail(mContext, mall);
            }
        });

        // Shown while mallList is empty, for example when the first page returns no items.
        mallAdapter.setEmptyView(getEmptyView(recyclerView, "暂无商品"));
    }

    private void showFilterDialog() {
        // The dialog gets the category and the current values so it can show the active filters.
        // setup is called last, after the listener is attached.
        MallFiltrateDialog dialog = new MallFiltrateDialog(mContext, activityType);
        dialog.setFilterValues(wineType, weight, degree, sortKey, startYear, endYear, startPrice, endPrice);
        dialog.setOnFiltrateListener(new MallFiltrateDialog.OnFiltrateListener() {
            @Override
            public void OnFiltrate(String wine_type, String weight, String degree, String sort_key, String start_year, String end_year, String start_price, String end_price) {
                // Every filter field is replaced with the dialog's values, then a refresh reloads
                // from page 1. For example, a cleared type arrives as "" and maps back to
                // activityType, so the list stays within the category.
                MallListActivity.this.wineType = wine_type;
                if (TextUtils.isEmpty(MallListActivity.this.wineType)) {
                    MallListActivity.this.wineType = activityType;
                }
                MallListActivity.this.weight = weight;
                MallListActivity.this.degree = degree;
                MallListActivity.this.sortKey = sort_key;
                MallListActivity.this.startYear = start_year;
                MallListActivity.this.endYear = end_year;
                MallListActivity.this.startPrice = start_price;
                MallListActivity.this.endPrice = end_price;

                autoRefresh();
            }
        });
        dialog.setup();
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull or autoRefresh restarts at page 1, which tells requestMallList to clear
                // the list before adding the new items.
                page = 1;
                requestMallList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more reuses the current page, which the last successful response already
                // advanced.
                requestMallList();
            }
        });
    }

    /**
     * Sends the current filters, tabIndex, sortOrder and page with a page size of 10. The response
     * is a JSON object whose "status" is checked by AppUtils.requestSucceed and whose "list" holds
     * Mall items. Example: on page 1 the list is replaced, and if ten items arrive page becomes 2.
     * A later empty page marks the footer as having no more data and leaves page unchanged.
     */
    private void requestMallList() {
        ApiRequests.searchGoods("", wineType, startYear, endYear,
                startPrice, endPrice,
                weight, degree, sortKey, tabIndex, sortOrder,
                page, 10, new BaseJsonCallback() {
                    @Override
                    public void onSuccessful(String response) {
                        // The indicators are stopped before parsing, so they end even when the
                        // JSON cannot be read.
                        MallListActivity.this.showContent();
                        hideRefreshState();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            if (AppUtils.requestSucceed(mContext, status)) {
                                String list = jsonObject.optString("list");
                                List<Mall> newsList = GsonUtils.jsonToArrayList(list, Mall.class);
                                // Only page 1 clears the list; this relies on the refresh listener
                                // resetting page first.
                                if (page == 1) {
                                    mallList.clear();
                                }
                                mallList.addAll(newsList);
                                if (mallAdapter != null) {
                                    mallAdapter.notifyDataSetChanged();
                                }

                                // An empty list returns early with page unchanged, leaving the
                                // empty view on screen.
                                if (mallList.size() == 0) {
                                    return;
                                }
                                if (newsList.size() == 0) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                    return;
                                }
                                page++;
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the list keeps its previous contents.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the indicators are stopped, so page and list stay as they were and
                        // the next pull or load-more asks for the same page.
                        e.printStackTrace();
                        hideRefreshState();
                    }
                });
    }

    private void hideRefreshState() {
        // The two states are checked separately so only the running indicator, header or footer,
        // is finished.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);

        // Buttons 3, 6, 7 and 8 compare against tabIndex before updating it, so only a repeat tap
        // flips sortOrder. Switching to one of them from another tab keeps the current direction.
        // Button 2 sets tabIndex first, so every tap on it flips. Example: with sortOrder 1, the
        // first tap on button 3 selects tab 2 with order 1, and the second flips it to 2. Each
        // branch calls selectTab before autoRefresh.
        switch (v.getId()) {
            case R.id.btn1:
                tabIndex = 0;
                selectTab(R.id.tv1);
                autoRefresh();
                break;
            case R.id.btn2:
                tabIndex = 1;
                if (tabIndex == 1) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                selectTab(R.id.tv2);
                autoRefresh();
                break;
            case R.id.btn3:
                if (tabIndex == 2) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                tabIndex = 2;
                selectTab(R.id.tv3);
                autoRefresh();
                break;
            case R.id.btn4:
                // Opening the filter changes neither tabIndex nor the highlighted tab.
                showFilterDialog();
                break;
            case R.id.btn5:
                tabIndex = 3;
                selectTab(R.id.tv5);
                autoRefresh();
                break;
            case R.id.btn6:
                if (tabIndex == 4) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                tabIndex = 4;
                selectTab(R.id.tv6);
                autoRefresh();
                break;
            case R.id.btn7:
                if (tabIndex == 5) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                tabIndex = 5;
                selectTab(R.id.tv7);
                autoRefresh();
                break;
            case R.id.btn8:
                if (tabIndex == 6) {
                    sortOrder = sortOrder == 1 ? 2 : 1;
                }
                tabIndex = 6;
                selectTab(R.id.tv8);
                autoRefresh();
                break;
            default:
                break;
        }
    }

    private void autoRefresh() {
        // Goes through the layout's refresh rather than calling requestMallList directly, so the
        // header shows progress and the OnRefreshListener resets page.
        refreshLayout.autoRefresh();
    }

    private void selectTab(int selectId) {
        // The label whose id matches selectId is bolded, and every other label is set to normal
        // with its line hidden. Only position 0 shows its line when selected. Positions 1, 2, 5, 6
        // and 7 (buttons 2, 3, 6, 7 and 8) get a sort icon: up when sortOrder is 1, down
        // otherwise, and the neutral icon when not selected.
        for (int i = 0; i < tabTextViews.length; i++) {
            if (tabTextViews[i].getId() == selectId) {
                tabTextViews[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                if (i == 0) {
                    tabLines[i].setVisibility(View.VISIBLE);
                }
                // Sortable tabs show the current sort direction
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
                if (i == 1 || i == 2 || i == 5 || i == 6 || i == 7) {
                    tabTextViews[i].setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_sort_default, 0);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entering the shop type on each resume; onPause reports leaving it, so the two
        // calls pair up.
        UserActionUtils.actIn(UserActionUtils.getShopType(activityType));
    }

    @Override
    public void onPause() {
        super.onPause();
        UserActionUtils.actOut(UserActionUtils.getShopType(activityType));
    }
}
