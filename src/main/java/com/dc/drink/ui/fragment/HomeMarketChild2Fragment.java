/*
 * Shows one market tab: a price-trend line chart with its filter labels above three ranked lists,
 * each fetched from its own sorted-wine endpoint. initView reads the arguments and wires clicks,
 * and onFirstVisible builds the chart, the pull-to-refresh and the lists before calling
 * resetAndReload. resetAndReload loads the chart, through loadFilter when ml and degrees are
 * empty, and the first five rows of each list. The chart filter fields (wineType, ml, startYear,
 * endYear, degrees, lineDateType) feed loadChartData. The per-list selection and sort fields are
 * written in lockstep by pickers and sort buttons, so the three lists always reload together.
 * Pull-to-refresh, resetData and CODE_FILTRATE bus events all lead back to resetAndReload, while
 * the resume, pause and visibility callbacks report tab entry and exit through UserActionUtils.
 */
package com.dc.drink.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;
import ui.fragment.BaseFragment;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.PriceListAdapter;
import app.dialog2.MarketSharePopup;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.ChoseBean;
import com.dc.drink.model.ChoseItem;
import com.dc.drink.model.FiltrateModel;
import com.dc.drink.model.Market;
import com.dc.drink.model.PmMarket;
import com.dc.drink.model.Price;
import com.dc.drink.ui.activity.JLRankActivity;
import com.dc.drink.ui.activity.MarketShareActivity;
import com.dc.drink.ui.activity.NewsActivity;
import com.dc.drink.ui.dialog.FiltrateNewDialog;
import com.dc.drink.ui.dialog.LineDateChangePop;
import com.dc.drink.ui.dialog.MarketTipPop;
import com.dc.drink.ui.dialog.PriceTypeChangePop;
import com.dc.drink.ui.dialog.YearChangePop;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.UserActionUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.LineChartMarkView;
import com.dc.drink.view.loading.LoadingView;
import com.dc.jiuchengjiu.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Passes itself to setOnClickListener and overrides onClick without declaring an interface, so
 * BaseFragment must supply View.OnClickListener. The click ids are dispatched in onClick, which
 * ends by calling super.onViewClick.
 */
public class HomeMarketChild2Fragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.layoutAuction)
    public LinearLayout layoutAuction;
    @BindView(R.id.layoutShiti)
    public LinearLayout layoutShiti;
    @BindView(R.id.layoutDianshang)
    public LinearLayout layoutDianshang;

    /**
     * Read from the arguments in initView. activityType is both the default chart wine type and
     * the default mode of all three lists. It is also the key that CODE_FILTRATE events must
     * match.
     */
    public String activityType;
    /**
     * Sent as the first argument of every list request while isSorting is false. Once a picker or
     * sort button sets isSorting, an empty string is sent in its place.
     */
    public String intType;

    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.layoutChart)
    public RelativeLayout layoutChart;
    @BindView(R.id.loading)
    public LoadingView loading;
    @BindView(R.id.tvFiltrate)
    public TextView tvFiltrate;
    @BindView(R.id.recyclerView1)
    public RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    public RecyclerView recyclerView2;
    @BindView(R.id.chart)
    public LineChart chart;

    @BindView(R.id.layoutLine1)
    public LinearLayout layoutLine1;
    @BindView(R.id.layoutLine2)
    public LinearLayout layoutLine2;
    @BindView(R.id.layoutLine3)
    public LinearLayout layoutLine3;
    @BindView(R.id.tvLineYear1)
    public TextView tvLineYear1;
    @BindView(R.id.tvLineYear2)
    public TextView tvLineYear2;
    @BindView(R.id.tvLineYear3)
    public TextView tvLineYear3;
    @BindView(R.id.tvLineYear)
    public TextView tvLineYear;
    @BindView(R.id.tvLineXL)
    public TextView tvLineXL;
    @BindView(R.id.tvLineDS)
    public TextView tvLineDS;
    @BindView(R.id.tvLineML)
    public TextView tvLineML;
    @BindView(R.id.tvLineDate)
    public TextView tvLineDate;

    @BindView(R.id.layoutLineYear)
    public RelativeLayout layoutLineYear;
    @BindView(R.id.layoutLineXL)
    public RelativeLayout layoutLineXL;
    @BindView(R.id.layoutLineDS)
    public RelativeLayout layoutLineDS;
    @BindView(R.id.layoutLineML)
    public RelativeLayout layoutLineML;

    @BindView(R.id.tvPmDay1)
    public TextView tvPmDay1;
    @BindView(R.id.tvPmDay2)
    public TextView tvPmDay2;
    @BindView(R.id.tvDsDay1)
    public TextView tvDsDay1;
    @BindView(R.id.tvDsDay2)
    public TextView tvDsDay2;
    @BindView(R.id.tvStDay1)
    public TextView tvStDay1;
    @BindView(R.id.tvStDay2)
    public TextView tvStDay2;

    @BindView(R.id.tvSortPricePm)
    public TextView tvSortPricePm;
    @BindView(R.id.tvSortPriceDs)
    public TextView tvSortPriceDs;
    @BindView(R.id.tvSortPriceSt)
    public TextView tvSortPriceSt;
    @BindView(R.id.tvSortLimitPm)
    public TextView tvSortLimitPm;
    @BindView(R.id.tvSortLimitDs)
    public TextView tvSortLimitDs;
    @BindView(R.id.tvSortLimitSt)
    public TextView tvSortLimitSt;

    @BindView(R.id.tvClose1)
    public TextView tvClose1;
    @BindView(R.id.tvClose2)
    public TextView tvClose2;
    @BindView(R.id.tvClose3)
    public TextView tvClose3;
    @BindView(R.id.layoutMore1)
    public RelativeLayout layoutMore1;
    @BindView(R.id.layoutMore2)
    public RelativeLayout layoutMore2;
    @BindView(R.id.layoutMore3)
    public RelativeLayout layoutMore3;

    /**
     * Reset to 1 by resetAndReload alongside the other list state.
     */
    public int page = 1;
    /**
     * Page counters for the expanded 20-row mode of each list. A 5-row load resets its counter to
     * 1, and a full 20-row page moves it on by one, so the next "more" tap appends the following
     * page.
     */
    public int pmPage = 1;
    public int dsPage = 1;
    public int stPage = 1;
    /**
     * Row data for the three lists. The loaders clear or extend these lists in place, then call
     * notifyDataSetChanged on the adapter built from the same list in initRecyclerViews.
     */
    public List<PmMarket> pmList = new ArrayList<>();
    public List<PmMarket> dsList = new ArrayList<>();
    public List<PmMarket> stList = new ArrayList<>();
    public PriceListAdapter pmAdapter;
    public PriceListAdapter dsAdapter;
    public PriceListAdapter stAdapter;

    @BindView(R.id.recyclerView3)
    public RecyclerView recyclerView3;

    @BindView(R.id.tvYear1)
    public TextView tvYear1;
    @BindView(R.id.tvYear2)
    public TextView tvYear2;
    @BindView(R.id.tvYear3)
    public TextView tvYear3;
    @BindView(R.id.tvXL1)
    public TextView tvXL1;
    @BindView(R.id.tvXL2)
    public TextView tvXL2;
    @BindView(R.id.tvXL3)
    public TextView tvXL3;
    @BindView(R.id.ivTipYear1)
    public ImageView ivTipYear1;
    @BindView(R.id.ivTipYear2)
    public ImageView ivTipYear2;
    @BindView(R.id.ivTipYear3)
    public ImageView ivTipYear3;
    @BindView(R.id.ivTipXl1)
    public ImageView ivTipXl1;
    @BindView(R.id.ivTipXl2)
    public ImageView ivTipXl2;
    @BindView(R.id.ivTipXl3)
    public ImageView ivTipXl3;


    /**
     * Picker options for each list, built once from the year_list and goods_type_list of that
     * list's first successful response. They stay null until then, and showChoosePop and the year
     * pops check for null before using them. Later responses never rebuild them.
     */
    public ChoseBean firstChoseBean;
    public ChoseBean secondChoseBean;
    public ChoseBean thirdChoseBean;
    /**
     * Values for the type argument of showChoosePop, where they pick which list's ChoseBean and
     * selection to read: 1 the first list, 2 the second, 3 the third. tvXL1 to tvXL3 map to them
     * in that order.
     */
    public static int CHOSE_TYPE_YEAR = 1;
    public static int CHOSE_TYPE_ML = 2;
    public static int CHOSE_TYPE_DEGREES = 3;

    public int textColorGray = Color.parseColor("#999999");
    public int textColorWhite = Color.parseColor("#ffffff");

    /**
     * Chart filters sent to getWineRankings. An empty string means no filter. The years start at
     * 2019 and 2021, and resetData restores them to those values.
     */
    public String wineType = "";
    public String ml = "";
    public String startYear = "2019";
    public String endYear = "2021";
    public String degrees = "";
    /**
     * Selects the chart's time bucket, and with it the X-axis label count rule and the tvLineDate
     * caption chosen in loadChartData.
     */
    public int lineDateType = 0; // 0:日 1：周，2：月
    /**
     * Filled from the "mode" field of loadFilter and from onRangeSelected. It is shown only as the
     * tvLineXL label and is never sent with the chart request.
     */
    public String lineType;

    /**
     * Last single weight and degree picked in the filter dialog. A value holding a comma leaves
     * the saved one unchanged. resetData clears both.
     */
    public String savedWeight = "";
    public String savedDegrees = "";
    public boolean isSpecialType = false; //生肖特殊处理
    /**
     * When true, the list requests send an empty string instead of intType. Pickers and sort
     * buttons set it to true, and only resetAndReload sets it back to false.
     */
    public boolean isSorting = false; //是否下部三个列表进行筛选

    /**
     * Stores both strings under the keys that initView and resetData read back, so the fragment
     * can be recreated from its arguments alone.
     */
    public static HomeMarketChild2Fragment newInstance(String activityType, String pType) {
        Bundle args = new Bundle();
        args.putString("activity_type", activityType);
        args.putString("activity_int_type", pType);
        HomeMarketChild2Fragment fragment = new HomeMarketChild2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setup order matters. The chart, the refresh layout and the adapters must exist before
     * resetAndReload starts requests whose callbacks draw on the chart and call the adapters,
     * including setEmptyView in the empty-list branch.
     */
    @Override
    public void onFirstVisible() {
        initChart();
        initRefresh();
        initRecyclerViews();

        resetAndReload();
    }


    /**
     * No work on later visibility changes. Visit tracking is done in setUserVisibleHint, onResume
     * and onPause instead.
     */
    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_market_child;
    }

    /**
     * Expects the arguments bundle set by newInstance, with missing keys read as empty strings. It
     * seeds wineType and all three list modes with activityType, so the first chart and list
     * requests use the tab's own type. It registers this fragment for every clickable view handled
     * in onClick.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activityType = getArguments().getString("activity_type", "");
        intType = getArguments().getString("activity_int_type", "");

        // Activity type "9" turns on isSpecialType. That flag changes the year buttons here, is
        // passed to every PriceListAdapter, and makes the year and picker clicks return early.
        if ("9".equals(activityType)) {
            isSpecialType = true;
        }
        wineType = activityType;
        firstSelectedMode = activityType;
        secondSelectedMode = activityType;
        thirdSelectedMode = activityType;

        tvYear1.setOnClickListener(this);
        tvYear2.setOnClickListener(this);
        tvYear3.setOnClickListener(this);

        tvXL1.setOnClickListener(this);
        tvXL2.setOnClickListener(this);
        tvXL3.setOnClickListener(this);

        layoutMore1.setOnClickListener(this);
        layoutMore2.setOnClickListener(this);
        layoutMore3.setOnClickListener(this);

        tvFiltrate.setOnClickListener(this);
        tvLineDate.setOnClickListener(this);

        ivTipXl1.setOnClickListener(this);
        ivTipXl2.setOnClickListener(this);
        ivTipXl3.setOnClickListener(this);
        ivTipYear1.setOnClickListener(this);
        ivTipYear2.setOnClickListener(this);
        ivTipYear3.setOnClickListener(this);

        tvSortPricePm.setOnClickListener(this);
        tvSortPriceDs.setOnClickListener(this);
        tvSortPriceSt.setOnClickListener(this);
        tvSortLimitPm.setOnClickListener(this);
        tvSortLimitDs.setOnClickListener(this);
        tvSortLimitSt.setOnClickListener(this);
        tvClose1.setOnClickListener(this);
        tvClose2.setOnClickListener(this);
        tvClose3.setOnClickListener(this);

        // Special mode: the year buttons get a fixed label and lose their drawable, and the XL
        // layouts become INVISIBLE, keeping their space in the layout. The year tip icons are
        // shown and the XL tips are removed. The onClick year cases return before opening a pop.
        if (isSpecialType) {
            tvYear1.setText("生肖");
            tvYear2.setText("生肖");
            tvYear3.setText("生肖");
            tvYear1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvYear2.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            tvYear3.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            layoutXL1.setVisibility(View.INVISIBLE);
            layoutXL2.setVisibility(View.INVISIBLE);
            layoutXL3.setVisibility(View.INVISIBLE);

            ivTipYear1.setVisibility(View.VISIBLE);
            ivTipYear2.setVisibility(View.VISIBLE);
            ivTipYear3.setVisibility(View.VISIBLE);

            ivTipXl1.setVisibility(View.GONE);
            ivTipXl2.setVisibility(View.GONE);
            ivTipXl3.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the three lists the same way: a vertical LinearLayoutManager, no item animator, and a
     * PriceListAdapter over the fragment-owned list, with isSpecialType passed through. A tap only
     * reads the row model; a long-press opens the share and favourite popup.
     */
    private void initRecyclerViews() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView1.setItemAnimator(null);

        pmAdapter = new PriceListAdapter(pmList, isSpecialType);
        recyclerView1.setAdapter(pmAdapter);
        // The tap handler fetches the row model and does nothing else, so single taps have no
        // visible effect.
        pmAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PmMarket marketModel = (PmMarket) adapter.getItem(position);
            }
        });
        // Shows MarketSharePopup for the row. Favourite goes to addMarket and share goes to shareMarket.
        // The handler returns true.
        pmAdapter.setOnItemLongClickListener((adapter, menuView, position) -> {
            // The popup is anchored at the row's R.id.text1 view and receives the row model. Its
            // two callbacks pass back a PmMarket, which goes to addMarket or shareMarket.
            PmMarket marketModel = (PmMarket) adapter.getItem(position);
            new MarketSharePopup(context)
                    .setOnItemClickListener(new MarketSharePopup.OnMarketClickListener() {
                        @Override
                        public void onFavorite(PmMarket pmModel) {
                            addMarket(pmModel);
                        }

                        @Override
                        public void onShare(PmMarket pmModel) {
                            shareMarket(pmModel);
                        }
                    }).showAt(adapter.getViewByPosition(position, R.id.text1), marketModel);
            return true;
        });

        // Second list, same setup as the first but bound to dsList and recyclerView2.
        recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView2.setItemAnimator(null);

        dsAdapter = new PriceListAdapter(dsList, isSpecialType);
        recyclerView2.setAdapter(dsAdapter);
        dsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PmMarket marketModel = (PmMarket) adapter.getItem(position);
            }
        });
        // Same long-press popup as the first list: favourite calls addMarket and share calls
        // shareMarket. Returning true marks the long-press as consumed.
        dsAdapter.setOnItemLongClickListener((adapter, menuView, position) -> {
            PmMarket marketModel = (PmMarket) adapter.getItem(position);
            new MarketSharePopup(context)
                    .setOnItemClickListener(new MarketSharePopup.OnMarketClickListener() {
                        @Override
                        public void onFavorite(PmMarket pmModel) {
                            addMarket(pmModel);
                        }

                        @Override
                        public void onShare(PmMarket pmModel) {
                            shareMarket(pmModel);
                        }
                    }).showAt(adapter.getViewByPosition(position, R.id.text1), marketModel);
            return true;
        });

        // Third list, same setup as the first two, over stList and recyclerView3.
        recyclerView3.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView3.setItemAnimator(null);

        stAdapter = new PriceListAdapter(stList, isSpecialType);
        recyclerView3.setAdapter(stAdapter);
        stAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                PmMarket marketModel = (PmMarket) adapter.getItem(position);
            }
        });
        // Same long-press popup handling as the other two lists.
        stAdapter.setOnItemLongClickListener((adapter, menuView, position) -> {
            PmMarket marketModel = (PmMarket) adapter.getItem(position);
            new MarketSharePopup(context)
                    .setOnItemClickListener(new MarketSharePopup.OnMarketClickListener() {
                        @Override
                        public void onFavorite(PmMarket pmModel) {
                            addMarket(pmModel);
                        }

                        @Override
                        public void onShare(PmMarket pmModel) {
                            shareMarket(pmModel);
                        }
                    }).showAt(adapter.getViewByPosition(position, R.id.text1), marketModel);
            return true;
        });


    }

    /**
     * Sends the row's mode, hq_type and year to getMarketQuotes. On success it shows a toast and
     * posts MARKET_FAV_SUCCESS on the event bus for listeners elsewhere. On failure it shows the
     * ApiException message. The list itself is not reloaded.
     */
    private void addMarket(PmMarket pmModel) {
        ApiRequests.getMarketQuotes(pmModel.getMode(), pmModel.getHq_type(), pmModel.getYear(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                showToast2("添加成功");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.MARKET_FAV_SUCCESS));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast2(e.message);
            }
        });
    }

    /**
     * Opens the share screen for the row only when UserSession.ensureLoggedIn returns true.
     * Otherwise this method does nothing further.
     */
    private void shareMarket(PmMarket pmModel) {
        if (UserSession.ensureLoggedIn()) {
            startActivity(MarketShareActivity.newIntent(context, pmModel));
        }
    }

    /**
     * Static bridges that let code outside this class run the private favourite and share actions
     * on a given fragment instance.
     */
    public static void callAddMarket(HomeMarketChild2Fragment fragment, PmMarket pmModel) {
        fragment.addMarket(pmModel);
    }

    public static void callShareMarket(HomeMarketChild2Fragment fragment, PmMarket pmModel) {
        fragment.shareMarket(pmModel);
    }

    /**
     * Only pull-down refresh is active. Load-more is disabled and its listener is empty. A refresh
     * calls resetAndReload, and the list callbacks end the spinner through finishRefresh.
     */
    private void initRefresh() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                resetAndReload();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }
        });
    }

    /**
     * Line colours by series index: series j uses chartColors[j % 3], so a fourth series (j = 3)
     * reuses the first colour.
     */
    public final int[] chartColors = new int[]{
            Color.parseColor("#3B8BFF"),
            Color.parseColor("#01CEAD"),
            Color.parseColor("#FFCA00")
    };


    /**
     * One-time chart styling. There is no right axis, and the left axis is forced to five evenly
     * spaced labels with 10% padding above and below the data. The legend is off; the layoutLine
     * rows filled by showLineYear label the series instead. Touch stays enabled while drag and
     * zoom are off, so taps can still show the marker set in loadChartData.
     */
    private void initChart() {
        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.setNoDataText("暂无数据");

        //使X轴描述位于底部
        chart.getXAxis().setDrawAxisLine(true);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setAxisLineColor(textColorGray);
        chart.getXAxis().setTextColor(textColorWhite);
        chart.getXAxis().setTextSize(9f);
        chart.getXAxis().setAxisLineWidth(1.0f);

        //禁止右侧描述
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        //设置左侧Y轴
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        chart.getAxisLeft().setAxisLineColor(textColorGray);
        chart.getAxisLeft().setTextColor(ColorUtils.getColor(R.color.white));
        chart.getAxisLeft().setTextSize(10f);
        chart.getAxisLeft().setAxisLineWidth(1.0f);
        chart.getAxisLeft().setLabelCount(5, true); //指定5个轴
        chart.getAxisLeft().setGranularity(0.0f);
        chart.getAxisLeft().setSpaceTop(10.0f);
        chart.getAxisLeft().setSpaceBottom(10f);
        chart.getAxisLeft().setDrawTopYLabelEntry(true);
        chart.getAxisLeft().setInverted(false);

        //设置图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setTextColor(ColorUtils.getColor(R.color.white));
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.LINE);
        legend.setFormLineWidth(1.0f);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        //禁用缩放
        chart.setTouchEnabled(true);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

    }

    /**
     * Turns a yyyy-MM-dd string into MM-dd, for example "2021-03-15" becomes "03-15". Only
     * ParseException is caught, and then the result is an empty string. Both formatters are built
     * per call with the default locale.
     */
    public static String toMonthDay(String str) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sf2 = new SimpleDateFormat("MM-dd");
        String format = "";

        try {
            //时间转化为字符串
            format = sf2.format(sf.parse(str));
        } catch (ParseException e) {

            e.printStackTrace();

        }
        return format;
    }

    /**
     * Checked before the day labels are filled. While a field is null or empty, each successful
     * response of that list rewrites its two day labels.
     */
    public List<Price> pmTimeList;
    public List<Price> dsTimeList;
    public List<Price> stTimeList;

    /**
     * Asks the server for the default filter of activityType. Each non-empty field of the reply
     * overwrites the matching chart filter, and "mode" goes to lineType. Empty fields keep their
     * current value. loadChartData runs afterwards in every case, whether on success, on a parse
     * exception or on a request error, so the chart always loads.
     */
    private void loadFilter() {
        ApiRequests.getWineCategories(activityType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int status = jsonObject.optInt("status");
                    // Fields are applied only when AppUtils.requestSucceed accepts the status.
                    // Otherwise the current filters stay as they are and the chart loads with
                    // them.
                    if (AppUtils.requestSucceed(context, status)) {
                        String wine_type = jsonObject.optString("wine_type");
                        String start_year = jsonObject.optString("start_year");
                        String end_year = jsonObject.optString("end_year");
                        String degrees = jsonObject.optString("degrees");
                        String ml = jsonObject.optString("ml");
                        String mode = jsonObject.optString("mode");
                        if (!(TextUtils.isEmpty(wine_type))) {
                            HomeMarketChild2Fragment.this.wineType = wine_type;
                        }
                        if (!(TextUtils.isEmpty(mode))) {
                            HomeMarketChild2Fragment.this.lineType = mode;
                        }
                        if (!(TextUtils.isEmpty(start_year))) {
                            HomeMarketChild2Fragment.this.startYear = start_year;
                        }
                        if (!(TextUtils.isEmpty(end_year))) {
                            HomeMarketChild2Fragment.this.endYear = end_year;
                        }
                        if (!(TextUtils.isEmpty(degrees))) {
                            HomeMarketChild2Fragment.this.degrees = degrees;
                        }
                        if (!(TextUtils.isEmpty(ml))) {
                            HomeMarketChild2Fragment.this.ml = ml;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadChartData();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                loadChartData();
            }
        });
    }

    /**
     * Shows the loader and hides the three series rows, so only rows for series actually returned
     * reappear through showLineYear. It then requests the trend with the six chart filters. Each
     * entry of trend_list becomes one LineDataSet, the Y range is derived from max_price and
     * min_price, and the filter labels are refreshed afterwards.
     */
    private void loadChartData() {
        loading.setVisibility(View.VISIBLE);
        hideLines();
        ApiRequests.getWineRankings(wineType, ml, startYear, endYear, degrees, lineDateType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                loading.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        double max_price = jsonObject.optDouble("max_price");
                        // Missing min_price counts as 0. max_price has no default, so the JSON
                        // library returns NaN when it is absent.
                        double min_price = jsonObject.optDouble("min_price", 0);
                        String data = jsonObject.optString("data");
                        Market marketModel = GsonUtils.jsonToBean(data, Market.class);
                        if (marketModel.getTrend_list() != null && marketModel.getTrend_list().size() > 0) {
                            // The chart title comes from the first series only.
                            tvTitle.setText(marketModel.getTrend_list().get(0).getTitle());
                            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
                            for (int j = 0; j < marketModel.getTrend_list().size(); j++) {
                                List<Price> tmpList = marketModel.getTrend_list().get(j).getList();
                                if (tmpList != null && tmpList.size() > 0) {
                                    // The axis formatters are replaced only while handling series
                                    // 0, and only when it has points. They capture that series'
                                    // list, so every X label and marker date comes from series 0.
                                    if (j == 0) {
                                        chart.getXAxis().setValueFormatter(new ValueFormatter() {
                                            @Override
                                            public String getFormattedValue(float value) {
                                                // Maps the float X index to a date, wrapping with a
                                                // modulo. With 7 points, index 9 shows the date at
                                                // index 2.
                                                String tm = tmpList.get((int) value % tmpList.size()).getTm();
                                                return toMonthDay(tm);
                                            }
                                        });
                                        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                                            @Override
                                            public String getFormattedValue(float value) {
                                                // Truncates to an integer, so 1234.9 is labelled
                                                // "¥1234".
                                                return "¥" + String.valueOf((int) value);
                                            }
                                        });
                                    }
                                    // Runs for every non-empty series, so the last one decides the
                                    // X label count. Day mode requests up to 10 labels without
                                    // forcing them. Week and month force min(size, 10): 6 weekly
                                    // points give exactly 6 labels.
                                    if (lineDateType == 0) {
                                        chart.getXAxis().setLabelCount(10, false);
                                        tvLineDate.setText("时间\n(日)");
                                    } else if (lineDateType == 1) {
                                        chart.getXAxis().setLabelCount(Math.min(tmpList.size(), 10), true);
                                        tvLineDate.setText("时间\n(周)");
                                    } else {
                                        chart.getXAxis().setLabelCount(Math.min(tmpList.size(), 10), true);
                                        tvLineDate.setText("时间\n(月)");
                                    }
                                    // X is the point's index and Y is advprice parsed as a float.
                                    // A value that doesn't parse throws into the outer catch,
                                    // which skips the chart update and refreshFilterLabels for
                                    // this response.
                                    List<Entry> values = new ArrayList<Entry>();
                                    for (int i = 0; i < tmpList.size(); i++) {
                                        float val = Float.parseFloat(tmpList.get(i).getAdvprice());
                                        Entry entry = new Entry(i, (val));
                                        values.add(entry);
                                    }
                                    LineDataSet dataSet1 = new LineDataSet(values, marketModel.getTrend_list().get(j).getTitle());
                                    // j is the position in trend_list, so only series 0 to 2 get a
                                    // label row, each with the year followed by "年".
                                    showLineYear(j, marketModel.getTrend_list().get(j).getYear() + "年");

                                    dataSet1.setLineWidth(2);
                                    dataSet1.setCircleRadius(0.5f);
                                    dataSet1.setDrawValues(false);
                                    dataSet1.setDrawCircles(false);
                                    dataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    // Only the last series gets an area fill: the line_data_yellow
                                    // drawable on API 18 and up, a plain black fill color below
                                    // that.
                                    if (j == marketModel.getTrend_list().size() - 1) {
                                        dataSet1.setDrawFilled(true);
                                        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.line_data_yellow);
                                            dataSet1.setFillDrawable(drawable);
                                        } else {
                                            dataSet1.setFillColor(Color.BLACK);
                                        }
                                    }
                                    dataSet1.setColor(chartColors[j % chartColors.length]);
                                    dataSet1.setCircleColor(chartColors[j % chartColors.length]);
                                    dataSets.add(dataSet1); // add the data sets
                                }
                            }
                            // Clears the previous bounds before applying new ones. With d = max -
                            // min: when d > 0 the floor is min - 0.1d, so 1000 to 1200 gives 980.
                            // When d == 0 the range is 0.9 to 1.5 times min, so 1000 gives 900 to
                            // 1500. When d is NaN or negative the floor stays at min. Any floor
                            // below zero is clamped to 0.
                            chart.getAxisLeft().resetAxisMaximum();
                            chart.getAxisLeft().resetAxisMinimum();
                            double d = max_price - min_price;
                            double min_price2 = min_price;
                            if (d > 0) {
                                min_price2 = min_price - (d * 0.1);
                            } else if (d == 0) {
                                min_price2 = min_price * 0.9;
                                chart.getAxisLeft().setAxisMaximum((float) (min_price * 1.5));
                            }
                            if (min_price2 < 0) {
                                min_price2 = 0;
                            }
                            chart.getAxisLeft().setAxisMinimum((float) (min_price2));

                            // create a data object with the data sets
                            LineData lineData = new LineData(dataSets);

                            // set data
                            chart.setData(lineData);
                            // A new marker is built on every load with the current X formatter, so
                            // its date text matches the axis labels.
                            LineChartMarkView mv = new LineChartMarkView(context, chart.getXAxis().getValueFormatter());
                            mv.setChartView(chart);
                            chart.setMarker(mv); // Set the marker to the chart
                            chart.invalidate();
                        } else {
                            // An empty trend_list sets an empty LineData, clearing the previous
                            // lines from the chart.
                            LineData lineData = new LineData(new ArrayList<ILineDataSet>());
                            chart.setData(lineData);
                            chart.invalidate();
                        }
                    }
                    // Runs even when the status check failed, but not after an exception in the
                    // parsing above.
                    refreshFilterLabels();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure only the loader is hidden. The previous chart data remains, while the
            // series rows stay hidden by hideLines.
            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the filter labels from the chart fields. The year label is hidden only when both
     * years are empty; one empty year shows as, for example, "2019-". Degrees get a "°" suffix and
     * ml a "ml" suffix, so "500" shows as "500ml".
     */
    private void refreshFilterLabels() {
        //年份标签
        if (TextUtils.isEmpty(startYear) && TextUtils.isEmpty(endYear)) {
            layoutLineYear.setVisibility(View.GONE);
        } else {
            layoutLineYear.setVisibility(View.VISIBLE);
            tvLineYear.setText(startYear + "-" + endYear);
        }
        if (TextUtils.isEmpty(lineType)) {
            layoutLineXL.setVisibility(View.GONE);
        } else {
            layoutLineXL.setVisibility(View.VISIBLE);
            tvLineXL.setText(lineType);
        }
        //度数标签
        if (TextUtils.isEmpty(degrees)) {
            layoutLineDS.setVisibility(View.GONE);
        } else {
            layoutLineDS.setVisibility(View.VISIBLE);
            tvLineDS.setText(degrees + "°");
        }
        if (TextUtils.isEmpty(ml)) {
            layoutLineML.setVisibility(View.GONE);
        } else {
            layoutLineML.setVisibility(View.VISIBLE);
            tvLineML.setText(ml + "ml");
        }
    }

    /**
     * Shows and labels the row for series j. Indexes above 2 are ignored.
     */
    private void showLineYear(int j, String text) {
        if (j == 0) {
            layoutLine1.setVisibility(View.VISIBLE);
            tvLineYear1.setText(text);
        } else if (j == 1) {
            layoutLine2.setVisibility(View.VISIBLE);
            tvLineYear2.setText(text);
        } else if (j == 2) {
            layoutLine3.setVisibility(View.VISIBLE);
            tvLineYear3.setText(text);
        }
    }

    /**
     * Hides all three series rows before a chart load, so rows from an earlier result with more
     * series don't linger.
     */
    private void hideLines() {
        layoutLine1.setVisibility(View.GONE);
        layoutLine2.setVisibility(View.GONE);
        layoutLine3.setVisibility(View.GONE);
    }

    //limit 5:5条    20：20条
    private void loadPmList(int limit) {
        // A 5-row load is the collapsed view and always starts from page 1. A 20-row load uses the
        // current pmPage. The first "more" tap therefore fetches page 1 of 20, which replaces the
        // five rows instead of appending to them.
        if (limit == 5) {
            pmPage = 1;
        }
        // Sends the first list's mode, year, sort type, order, page and limit, plus intType unless
        // isSorting is set.
        ApiRequests.getSortedWinesByPrice(isSorting ? "" : intType, firstSelectedMode, firstSelectedYear, pmSortType, pmSortOrder, pmPage, limit, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String datas = jsonObject.optString("data");
                        List<PmMarket> newsList = GsonUtils.jsonToArrayList(datas, PmMarket.class);
                        // The picker options are taken only from the first successful response.
                        // Later loads with other filters leave firstChoseBean unchanged.
                        if (firstChoseBean == null) {
                            String year_list = jsonObject.optString("year_list");
                            String goods_type_list = jsonObject.optString("goods_type_list");
                            firstChoseBean = new ChoseBean(GsonUtils.jsonToArrayList(year_list, ChoseItem.class), GsonUtils.jsonToArrayList(goods_type_list, ChoseItem.class));
                        }
                        if (pmTimeList == null || pmTimeList.size() == 0) {
                            String tm_list = jsonObject.optString("tm_list");
                            List<Price> tmlist = GsonUtils.jsonToArrayList(tm_list, Price.class);
                            setDayLabels(tmlist, tvPmDay1, tvPmDay2);
                        }
                        // Page 1 replaces the list and later pages append, so the rows on screen
                        // are always every page loaded since the last reset.
                        if (pmPage == 1) {
                            pmList.clear();
                        }
                        pmList.addAll(newsList);

                        if (pmAdapter != null) {
                            pmAdapter.notifyDataSetChanged();
                        }

                        // The empty case shows the empty view and hides both buttons. In the 5-row
                        // case "more" appears only when exactly five rows arrived. In the 20-row
                        // case "close" appears; a page of fewer than 20 rows hides "more", and a
                        // full page keeps it and moves pmPage on, so 20 rows on page 1 make the
                        // next tap ask for page 2.
                        if (pmList.size() == 0) {
                            pmAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_small_empty_black, (ViewGroup) recyclerView1.getParent(), false));
                            layoutMore1.setVisibility(View.GONE);
                            tvClose1.setVisibility(View.GONE);
                        } else if (limit == 5) {
                            tvClose1.setVisibility(View.GONE);
                            if (pmList.size() == 5) {
                                // 当前如果数量达 5 则提示加载更多
                                layoutMore1.setVisibility(View.VISIBLE);
                            } else {
                                layoutMore1.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose1.setVisibility(View.VISIBLE);
                            // 当前如果数量达 20 则提示加载更多
                            if (newsList.size() < 20) {
                                layoutMore1.setVisibility(View.GONE);
                            } else {
                                layoutMore1.setVisibility(View.VISIBLE);
                                pmPage++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after every response, success or not. The first of the three list
                // callbacks to finish ends a running pull-to-refresh, and the chart load never
                // calls it.
                finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefresh();
            }
        });
    }

    /**
     * Same flow as loadPmList for the second list. It uses the by-year endpoint with the
     * second-list selections and dsPage, builds secondChoseBean once, and drives recyclerView2,
     * layoutMore2 and tvClose2.
     */
    private void loadDsList(int limit) {
        if (limit == 5) {
            dsPage = 1;
        }
        // The request arguments mirror the first list, taken from the second-list fields.
        ApiRequests.getSortedWinesByYear(isSorting ? "" : intType, secondSelectedMode, secondSelectedYear, dsSortType, dsSortOrder, dsPage, limit, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String datas = jsonObject.optString("data");
                        List<PmMarket> newsList = GsonUtils.jsonToArrayList(datas, PmMarket.class);
                        if (secondChoseBean == null) {
                            String year_list = jsonObject.optString("year_list");
                            String goods_type_list = jsonObject.optString("goods_type_list");
                            secondChoseBean = new ChoseBean(GsonUtils.jsonToArrayList(year_list, ChoseItem.class), GsonUtils.jsonToArrayList(goods_type_list, ChoseItem.class));
                        }
                        if (dsTimeList == null || dsTimeList.size() == 0) {
                            String tm_list = jsonObject.optString("tm_list");
                            List<Price> tmlist = GsonUtils.jsonToArrayList(tm_list, Price.class);
                            setDayLabels(tmlist, tvDsDay1, tvDsDay2);
                        }
                        if (dsPage == 1) {
                            dsList.clear();
                        }
                        dsList.addAll(newsList);

                        if (dsAdapter != null) {
                            dsAdapter.notifyDataSetChanged();
                        }

                        // Same visibility rules as the first list: empty hides both buttons, five
                        // rows show "more", and a full 20-row page moves dsPage on.
                        if (dsList.size() == 0) {
                            dsAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_small_empty_black, (ViewGroup) recyclerView2.getParent(), false));
                            layoutMore2.setVisibility(View.GONE);
                            tvClose2.setVisibility(View.GONE);
                        } else if (limit == 5) {
                            tvClose2.setVisibility(View.GONE);
                            if (dsList.size() == 5) {
                                // 当前如果数量达 5 则提示加载更多
                                layoutMore2.setVisibility(View.VISIBLE);
                            } else {
                                layoutMore2.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose2.setVisibility(View.VISIBLE);
                            // 当前如果数量达 20 则提示加载更多
                            if (newsList.size() < 20) {
                                layoutMore2.setVisibility(View.GONE);
                            } else {
                                layoutMore2.setVisibility(View.VISIBLE);
                                dsPage++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefresh();
            }
        });
    }

    /**
     * Same flow as loadPmList for the third list. It uses the popularity endpoint with the
     * third-list selections and stPage, builds thirdChoseBean once, and drives recyclerView3,
     * layoutMore3 and tvClose3.
     */
    private void loadStList(int limit) {
        if (limit == 5) {
            stPage = 1;
        }
        // The request arguments mirror the first list, taken from the third-list fields.
        ApiRequests.getSortedWinesByPopularity(isSorting ? "" : intType, thirdSelectedMode, thirdSelectedYear, stSortType, stSortOrder, stPage, limit, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(context, status)) {
                        String datas = jsonObject.optString("data");
                        List<PmMarket> newsList = GsonUtils.jsonToArrayList(datas, PmMarket.class);
                        if (thirdChoseBean == null) {
                            String year_list = jsonObject.optString("year_list");
                            String goods_type_list = jsonObject.optString("goods_type_list");
                            thirdChoseBean = new ChoseBean(GsonUtils.jsonToArrayList(year_list, ChoseItem.class), GsonUtils.jsonToArrayList(goods_type_list, ChoseItem.class));
                        }
                        if (stTimeList == null || stTimeList.size() == 0) {
                            String tm_list = jsonObject.optString("tm_list");
                            List<Price> tmlist = GsonUtils.jsonToArrayList(tm_list, Price.class);
                            setDayLabels(tmlist, tvStDay1, tvStDay2);
                        }
                        if (stPage == 1) {
                            stList.clear();
                        }
                        stList.addAll(newsList);
                        if (stAdapter != null) {
                            stAdapter.notifyDataSetChanged();
                        }

                        // Same visibility rules as the other two lists, using stList and stPage.
                        if (stList.size() == 0) {
                            stAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.layout_small_empty_black, (ViewGroup) recyclerView3.getParent(), false));
                            layoutMore3.setVisibility(View.GONE);
                            tvClose3.setVisibility(View.GONE);
                        } else if (limit == 5) {
                            tvClose3.setVisibility(View.GONE);
                            if (stList.size() == 5) {
                                // 当前如果数量达 5 则提示加载更多
                                layoutMore3.setVisibility(View.VISIBLE);
                            } else {
                                layoutMore3.setVisibility(View.GONE);
                            }
                        } else {
                            tvClose3.setVisibility(View.VISIBLE);
                            // 当前如果数量达 20 则提示加载更多
                            if (newsList.size() < 20) {
                                layoutMore3.setVisibility(View.GONE);
                            } else {
                                layoutMore3.setVisibility(View.VISIBLE);
                                stPage++;
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finishRefresh();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefresh();
            }
        });
    }

    /**
     * Checks the layout state first, so calls made when no refresh or load-more is running change
     * nothing. That lets all three list callbacks call it freely.
     */
    private void finishRefresh() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Puts the first two tm values into the two day labels and ignores any beyond. A single entry
     * sets only the first label. A null or empty list leaves both labels as they were.
     */
    private void setDayLabels(List<Price> tmlist, TextView tvDay1, TextView tvDay2) {
        if (tmlist != null && tmlist.size() != 0) {
            for (int i = 0; i < tmlist.size(); i++) {
                String tm = tmlist.get(i).getTm();
                if (i == 0) {
                    tvDay1.setText(tm);
                } else if (i == 1) {
                    tvDay2.setText(tm);
                }
            }
        }
    }

    /**
     * Bound together with the fields above, so initView can use them even though they are declared
     * further down.
     */
    @BindView(R.id.layoutXL1)
    public LinearLayout layoutXL1;
    @BindView(R.id.layoutXL2)
    public LinearLayout layoutXL2;
    @BindView(R.id.layoutXL3)
    public LinearLayout layoutXL3;

    /**
     * Dispatches by view id and then always calls super.onViewClick, except for the year cases,
     * which return early in special mode. Picker, sort and year actions change all three lists'
     * state together and reload each in its collapsed 5-row form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnJLB:
                startActivity(new Intent(context, JLRankActivity.class));
                break;
            case R.id.layoutGG:
                startActivity(new Intent(context, NewsActivity.class));
                break;
            case R.id.tvFiltrate://筛选
                // The dialog is seeded with the current chart filters, and the last two parameters
                // are fixed to an empty string and 0.
                FiltrateNewDialog filtrateDialog = new FiltrateNewDialog(context, activityType);
                filtrateDialog.setFilterParams(wineType, ml, degrees, startYear, endYear, "", 0);
                filtrateDialog.build();
                filtrateDialog.setOnFiltrateListener(new FiltrateNewDialog.OnFiltrateListener() {
                    @Override
                    public void onFiltered(String wine_type, String weight, String start_year, String end_year, String degrees, String endTime, int isrec) {
                        // No series picked keeps the chart on the tab's own wine type.
                        wineType = TextUtils.isEmpty(wine_type) ? activityType : wine_type;
                        ml = weight;
                        startYear = start_year;
                        endYear = end_year;
                        HomeMarketChild2Fragment.this.degrees = degrees;
                        // A multi-value pick such as "500,750" keeps the earlier saved value. A
                        // single value such as "500" replaces it.
                        savedWeight = weight.contains(",") ? savedWeight : weight;
                        savedDegrees = degrees.contains(",") ? savedDegrees : degrees;
                        // The server filter is loaded first only when nothing was picked: it
                        // would overwrite the years and wine type just picked with its own.
                        if (TextUtils.isEmpty(ml) && TextUtils.isEmpty(HomeMarketChild2Fragment.this.degrees)
                                && TextUtils.isEmpty(startYear) && TextUtils.isEmpty(endYear)) {
                            loadFilter();
                        } else {
                            loadChartData();
                        }
                    }

                    @Override
                    public void onRangeSelected(String year, String type, String ds, String ml) {
                        lineType = type;
                        if (TextUtils.isEmpty(year)) {
                            layoutLineYear.setVisibility(View.GONE);
                        } else {
                            layoutLineYear.setVisibility(View.VISIBLE);
                            tvLineYear.setText(year);
                        }
                        if (TextUtils.isEmpty(type)) {
                            layoutLineXL.setVisibility(View.GONE);
                        } else {
                            layoutLineXL.setVisibility(View.VISIBLE);
                            tvLineXL.setText(type);
                        }
                        if (TextUtils.isEmpty(ds)) {
                            layoutLineDS.setVisibility(View.GONE);
                        } else {
                            layoutLineDS.setVisibility(View.VISIBLE);
                            tvLineDS.setText(ds + "°");
                        }
                        if (TextUtils.isEmpty(ml)) {
                            layoutLineML.setVisibility(View.GONE);
                        } else {
                            layoutLineML.setVisibility(View.VISIBLE);
                            tvLineML.setText(ml + "ml");
                        }
                    }
                });
                break;
            case R.id.tvLineDate:
                // Stores the chosen bucket and reloads the chart, which also resets the X label
                // count and the tvLineDate caption.
                new LineDateChangePop(context).show(tvLineDate).setOnDateTypeSelectedListener(new LineDateChangePop.OnDateTypeSelectedListener() {
                    @Override
                    public void onDateTypeSelected(int type) {
                        lineDateType = type;
                        loadChartData();
                    }
                });
                break;
            // All three XL buttons open the mode list (changeType 2) from their own list's
            // options, but the chosen mode is applied to every list.
            case R.id.tvXL1:
                showChoosePop(tvXL1, CHOSE_TYPE_YEAR, 2);
                break;
            case R.id.tvXL2:
                showChoosePop(tvXL2, CHOSE_TYPE_ML, 2);
                break;
            case R.id.tvXL3:
                showChoosePop(tvXL3, CHOSE_TYPE_DEGREES, 2);
                break;

            // The pop gets the first list's year options, or null before they have loaded, and its
            // current year. A pick is copied to all three lists, turns on isSorting and reloads
            // each list at five rows. tvYear1 stays selected until the pop's dismiss callback
            // clears it.
            case R.id.tvYear1: //选择年份
                if (isSpecialType) return;
                new YearChangePop(context).setDismissListener(new YearChangePop.YearChangeListener() {
                    @Override
                    public void onTypeSelected(String data) {
                        isSorting = true;
                        firstSelectedYear = data;
                        secondSelectedYear = data;
                        thirdSelectedYear = data;
                        loadPmList(5);
                        loadDsList(5);
                        loadStList(5);
                    }

                    @Override
                    public void onDismiss3() {
                        tvYear1.setSelected(false);
                    }
                }).showSelected(tvYear1, firstChoseBean == null ? null : firstChoseBean.getWine_year(), firstSelectedYear);
                tvYear1.setSelected(true);
                break;
            // Same as the first year button but seeded from the second list's options and year,
            // with the pick still applied to all three lists.
            case R.id.tvYear2: //选择年份
                if (isSpecialType) return;
                new YearChangePop(context).setDismissListener(new YearChangePop.YearChangeListener() {
                    @Override
                    public void onTypeSelected(String data) {
                        isSorting = true;
                        firstSelectedYear = data;
                        secondSelectedYear = data;
                        thirdSelectedYear = data;
                        loadPmList(5);
                        loadDsList(5);
                        loadStList(5);
                    }

                    @Override
                    public void onDismiss3() {
                        tvYear2.setSelected(false);
                    }
                }).showSelected(tvYear2, secondChoseBean == null ? null : secondChoseBean.getWine_year(), secondSelectedYear);
                tvYear2.setSelected(true);
                break;
            // Same as the first year button but seeded from the third list's options and year.
            case R.id.tvYear3: //选择年份
                if (isSpecialType) return;
                new YearChangePop(context).setDismissListener(new YearChangePop.YearChangeListener() {
                    @Override
                    public void onTypeSelected(String data) {
                        isSorting = true;
                        firstSelectedYear = data;
                        secondSelectedYear = data;
                        thirdSelectedYear = data;
                        loadPmList(5);
                        loadDsList(5);
                        loadStList(5);
                    }

                    @Override
                    public void onDismiss3() {
                        tvYear3.setSelected(false);
                    }
                }).showSelected(tvYear3, thirdChoseBean == null ? null : thirdChoseBean.getWine_year(), thirdSelectedYear);
                tvYear3.setSelected(true);
                break;
            // All six tip icons show the same fixed tip text in a popup anchored at the tapped
            // icon.
            case R.id.ivTipXl1:
            case R.id.ivTipXl2:
            case R.id.ivTipXl3:
            case R.id.ivTipYear1:
            case R.id.ivTipYear2:
            case R.id.ivTipYear3:
                new MarketTipPop(context).show(v, "以下价格均为53°500ml规格散瓶价格");
                break;
            // "More" loads 20 rows at the list's current page, and "close" goes back to the
            // five-row view from page 1.
            case R.id.layoutMore1:
                loadPmList(20);
                break;
            case R.id.layoutMore2:
                loadDsList(20);
                break;
            case R.id.layoutMore3:
                loadStList(20);
                break;
            case R.id.tvClose1:
                loadPmList(5);
                break;
            case R.id.tvClose2:
                loadDsList(5);
                break;
            case R.id.tvClose3:
                loadStList(5);
                break;

            // Any price-sort label sets all three sort types to 1 before updateSortIcons, which
            // branches on pmSortType. The order counter is shared between sort types, so switching
            // from a descending limit sort to price moves order 1 to 2, giving ascending price.
            case R.id.tvSortPricePm:
            case R.id.tvSortPriceDs:
            case R.id.tvSortPriceSt: {//价格涨幅
                pmSortType = 1;
                dsSortType = 1;
                stSortType = 1;
                updateSortIcons();
                isSorting = true;
                loadPmList(5);
                loadDsList(5);
                loadStList(5);
            }
            break;
            case R.id.tvSortLimitDs:
            case R.id.tvSortLimitPm:
            // Any limit-sort label does the same with sort type 2, then reloads all three lists at
            // five rows.
            case R.id.tvSortLimitSt: { //限量
                pmSortType = 2;
                dsSortType = 2;
                stSortType = 2;
                updateSortIcons();
                isSorting = true;
                loadPmList(5);
                loadDsList(5);
                loadStList(5);
            }
            break;
        }
        super.onViewClick(v);
    }

    /**
     * Sort order for each list. updateSortIcons keeps all three equal to pmSortOrder.
     */
    public int pmSortOrder = 0; // 0-默认 1-降序 2-升序
    public int dsSortOrder = 0;
    public int stSortOrder = 0;

    /**
     * Steps pmSortOrder 0 to 1 to 2 and back to 0, copies it into the other two lists, and gives
     * the active sort type's three labels the down, up or default arrow. The other type's labels
     * are reset to default. With sort type 0 every label shows default and the orders are left
     * untouched; resetAndReload zeroes them first.
     */
    private void updateSortIcons() {
        if (pmSortType == 2) {
            if (pmSortOrder == 0) {
                pmSortOrder = 1;
                dsSortOrder = 1;
                stSortOrder = 1;
                tvSortLimitPm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
                tvSortLimitDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
                tvSortLimitSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
            } else if (pmSortOrder == 1) {
                pmSortOrder = 2;
                dsSortOrder = 2;
                stSortOrder = 2;
                tvSortLimitPm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
                tvSortLimitDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
                tvSortLimitSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
            } else {
                pmSortOrder = 0;
                dsSortOrder = 0;
                stSortOrder = 0;
                tvSortLimitPm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
                tvSortLimitDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
                tvSortLimitSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            }
            tvSortPricePm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortPriceDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortPriceSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
        } else if (pmSortType == 1) {
            if (pmSortOrder == 0) {
                pmSortOrder = 1;
                dsSortOrder = 1;
                stSortOrder = 1;
                tvSortPricePm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
                tvSortPriceDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
                tvSortPriceSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_down, 0);
            } else if (pmSortOrder == 1) {
                pmSortOrder = 2;
                dsSortOrder = 2;
                stSortOrder = 2;
                tvSortPricePm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
                tvSortPriceDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
                tvSortPriceSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_up, 0);
            } else {
                pmSortOrder = 0;
                dsSortOrder = 0;
                stSortOrder = 0;
                tvSortPricePm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
                tvSortPriceDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
                tvSortPriceSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            }
            tvSortLimitPm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortLimitDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortLimitSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
        } else {
            tvSortLimitPm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortLimitDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortLimitSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortPricePm.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortPriceDs.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
            tvSortPriceSt.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_market_sort_default, 0);
        }
    }


    /**
     * Returns early until the chosen list's ChoseBean has loaded. changeType picks the option set:
     * 1 years, 2 modes, 3 degrees, 4 ml. Special mode returns for 1 to 3, and any other value
     * opens the pop with an empty list. Every call in onClick passes 2. The pop reports the picked
     * option kind back as its own type, and that value decides which selection triple is written.
     */
    private void showChoosePop(TextView tvSelectedYear, int type, int changeType) {
        String selected = "";
        if (type == CHOSE_TYPE_YEAR) {
            if (firstChoseBean == null) return;
        } else if (type == CHOSE_TYPE_ML) {
            if (secondChoseBean == null) return;
        } else {
            if (thirdChoseBean == null) return;
        }
        List<ChoseItem> dataList;
        if (changeType == 1) {
            if (isSpecialType) return;
            if (type == CHOSE_TYPE_YEAR) {
                dataList = firstChoseBean.getWine_year();
                selected = firstSelectedYear;
            } else if (type == CHOSE_TYPE_ML) {
                dataList = secondChoseBean.getWine_year();
                selected = secondSelectedYear;
            } else {
                dataList = thirdChoseBean.getWine_year();
                selected = thirdSelectedYear;
            }
        } else if (changeType == 2) {
            if (isSpecialType) return;
            if (type == CHOSE_TYPE_YEAR) {
                dataList = firstChoseBean.getWine_modes();
                selected = firstSelectedMode;
            } else if (type == CHOSE_TYPE_ML) {
                dataList = secondChoseBean.getWine_modes();
                selected = secondSelectedMode;
            } else {
                dataList = thirdChoseBean.getWine_modes();
                selected = thirdSelectedMode;
            }
        } else if (changeType == 3) {
            if (isSpecialType) return;
            if (type == CHOSE_TYPE_YEAR) {
                dataList = firstChoseBean.getWine_degrees();
                selected = firstSelectedDegrees;
            } else if (type == CHOSE_TYPE_ML) {
                dataList = secondChoseBean.getWine_degrees();
                selected = secondSelectedDegrees;
            } else {
                dataList = thirdChoseBean.getWine_degrees();
                selected = thirdSelectedDegrees;
            }
        } else if (changeType == 4) {
            if (type == CHOSE_TYPE_YEAR) {
                dataList = firstChoseBean.getWine_ml();
                selected = firstSelectedMl;
            } else if (type == CHOSE_TYPE_ML) {
                dataList = secondChoseBean.getWine_ml();
                selected = secondSelectedMl;
            } else {
                dataList = thirdChoseBean.getWine_ml();
                selected = thirdSelectedMl;
            }
        } else {
            dataList = new ArrayList<>();
        }
        tvSelectedYear.setSelected(true);
        new PriceTypeChangePop(context)
                .setSelectedType(selected)
                .showPriceTypes(tvSelectedYear, dataList, type, changeType)
                .setListener(new PriceTypeChangePop.PriceTypeChangeListener() {
                    @Override
                    public void onTypeSelected(int firstOrAll, int type, String selected) {
                        if (type == 1) {
                            firstSelectedYear = selected;
                            secondSelectedYear = selected;
                            thirdSelectedYear = selected;
                        } else if (type == 2) {
                            firstSelectedMode = selected;
                            secondSelectedMode = selected;
                            thirdSelectedMode = selected;
                        } else if (type == 3) {
                            firstSelectedDegrees = selected;
                            secondSelectedDegrees = selected;
                            thirdSelectedDegrees = selected;
                        } else if (type == 4) {
                            firstSelectedMl = selected;
                            secondSelectedMl = selected;
                            thirdSelectedMl = selected;
                        }
                        isSorting = true;
                        loadPmList(5);
                        loadDsList(5);
                        loadStList(5);
                    }

                    @Override
                    public void onDismissed() {
                        // Releases the highlighted state set on the anchor before the pop was
                        // shown.
                        tvSelectedYear.setSelected(false);
                    }
                });
    }

    /**
     * Selections sent with the list requests. Empty means no selection, except the modes, which
     * start as activityType.
     */
    public String firstSelectedYear = "";
    public String firstSelectedMl = "";
    public String firstSelectedDegrees = "";
    public String firstSelectedMode = "";
    /**
     * Sort type of the first list. The sort buttons always set all three sort types to the same
     * value.
     */
    public int pmSortType = 0;// 0-默认 1-价格涨幅 2-限量


    public String secondSelectedYear = "";
    public String secondSelectedMl = "";
    public String secondSelectedDegrees = "";
    public String secondSelectedMode = "";
    public int dsSortType = 0;// 0-默认 1-价格涨幅 2-限量
    public String thirdSelectedYear = "";
    public String thirdSelectedMl = "";
    public String thirdSelectedDegrees = "";
    public String thirdSelectedMode = "";
    public int stSortType = 0;// 0-默认 1-价格涨幅 2-限量


    // 重置筛选项和排序项，更新图表和各列表数据
    private void resetAndReload() {
        isSorting = false;
        page = 1;
        firstSelectedYear = "";
        secondSelectedYear = "";
        thirdSelectedYear = "";

        firstSelectedMode = activityType;
        secondSelectedMode = activityType;
        thirdSelectedMode = activityType;

        pmSortType = 0;
        pmSortOrder = 0;
        dsSortType = 0;
        dsSortOrder = 0;
        stSortType = 0;
        stSortOrder = 0;

        // With every sort type at 0, this only resets all six sort labels to the default arrow.
        updateSortIcons();

        // ml与度数都为空时，先加载筛选项再加载图表，否则直接加载图表
        if (TextUtils.isEmpty(ml) && TextUtils.isEmpty(degrees)) {
            loadFilter();
        } else {
            loadChartData();
        }
        // The list requests start at once and don't wait for the chart. Each ends in
        // finishRefresh.
        loadPmList(5);
        loadDsList(5);
        loadStList(5);
    }

    /**
     * Restores the chart filter defaults and reloads activityType from the arguments. Starting a
     * refresh runs onRefresh and then resetAndReload. With ml and degrees now empty, that reload
     * goes through loadFilter first. Before the view is bound refreshLayout is null, so only the
     * fields change.
     */
    public void resetData() {
        if (getArguments() != null) {
            activityType = getArguments().getString("activity_type", "");
        }
        ml = "";
        startYear = "2019";
        endYear = "2021";
        degrees = "";

        savedDegrees = "";
        savedWeight = "";

        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Reacts only to CODE_FILTRATE whose FiltrateModel wine type equals this tab's activityType,
     * so other tabs ignore it. It copies weight, years and degrees into the chart filters and
     * resets. wineType is not changed here.
     */
    @Override
    public void handleEvent(EventMsg event) {
        super.handleEvent(event);
        if (event.getCode() == EventMsg.CODE_FILTRATE) {
            FiltrateModel filtrateModel = (FiltrateModel) event.getData();
            if (filtrateModel == null || !activityType.equals(filtrateModel.getWine_type()))
                return;
            this.ml = filtrateModel.getWeight();
            this.startYear = filtrateModel.getStart_year();
            this.endYear = filtrateModel.getEnd_year();
            this.degrees = filtrateModel.getDegrees();
            resetAndReload();
        }
    }

    /**
     * Tracking is off until the first onResume. Before that, setUserVisibleHint calls are ignored
     * and onResume handles the first report itself.
     */
    public boolean isFirstResume = true;

    /**
     * After the first resume, each visibility change reports entry or exit for this tab's hq type.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isFirstResume) {
            Log.e("user HomeMarketChild2Fragment", isVisibleToUser + activityType);
            if (isVisibleToUser) {
                UserActionUtils.actIn(UserActionUtils.getHqType(activityType));
            } else {
                UserActionUtils.actOut(UserActionUtils.getHqType(activityType));
            }
        }
    }

    /**
     * Later resumes report entry when the tab is visible. The first resume only clears the flag,
     * and reports entry if the tab is already visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isFirstResume) {
            Log.e("user HomeMarketChild2Fragment", "onResume" + activityType);
            UserActionUtils.actIn(UserActionUtils.getHqType(activityType));
        } else if (isFirstResume) {
            isFirstResume = false;
            if (getUserVisibleHint()) {
                isFirstResume = false;
                Log.e("user HomeMarketChild2Fragment", "isFirst" + activityType);
                UserActionUtils.actIn(UserActionUtils.getHqType(activityType));
            }
        }
    }

    /**
     * Reports exit only when the tab is visible and the first resume has already happened, pairing
     * with the entry reported in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint() && !isFirstResume) {
            Log.e("user HomeMarketChild2Fragment", "onPause" + activityType);
            UserActionUtils.actOut(UserActionUtils.getHqType(activityType));
        }
    }
}
