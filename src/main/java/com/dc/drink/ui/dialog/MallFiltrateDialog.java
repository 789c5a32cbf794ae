/*
 * Slides in a right-side filter panel for the mall list and reports the chosen filters. The panel
 * offers multi-select chip grids for goods type, degree, ml and pinxiang, a single-select time
 * grid, start and end year pickers and a typed price range. Callers construct it with a type,
 * optionally pass in current filter values, then call setup(). setup() fills the year lists, wires
 * the grids and requests the filter options. The dialog shows itself only after that request
 * succeeds and earlier selections have been re-marked. On confirm, the selected item types in each
 * grid are joined with commas and passed, with the year and price strings, to OnFiltrateListener.
 */
package com.dc.drink.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.model.ChoseItem;
import com.dc.drink.model.FiltrateGoodsBean;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog.BaseDialog;
import app.ui.adapter.ChoseItemAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 商城 的筛选 dialog
 */
public class MallFiltrateDialog extends BaseDialog {


    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.layoutAuction)
    LinearLayout layoutAuction;
    @BindView(R.id.recyclerXL)
    RecyclerView recyclerXL;
    @BindView(R.id.recyclerTime)
    RecyclerView recyclerTime;
    @BindView(R.id.recyclerJD)
    RecyclerView recyclerJD;
    @BindView(R.id.recyclerSize)
    RecyclerView recyclerSize;
    @BindView(R.id.recyclerPx)
    RecyclerView recyclerPx;
    @BindView(R.id.tvYearStart)
    TextView tvYearStart;
    @BindView(R.id.tvYearEnd)
    TextView tvYearEnd;
    @BindView(R.id.tvPriceStart)
    EditText tvPriceStart;
    @BindView(R.id.tvPriceEnd)
    EditText tvPriceEnd;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rbtYes)
    RadioButton rbtYes;
    @BindView(R.id.rbtNo)
    RadioButton rbtNo;
    @BindView(R.id.btnCancel)
    MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    MediumBoldTextView btnSure;
    @BindView(R.id.tvRec)
    TextView tvRec;
    @BindView(R.id.timeEnd)
    RelativeLayout timeEnd;
    @BindView(R.id.timeStart)
    RelativeLayout timeStart;

    /**
     * One adapter per chip grid; each is built over the matching item list below, so changing that
     * list and calling notifyDataSetChanged is how selections reach the screen.
     */
    private ChoseItemAdapter goodsTypeAdapter;
    private ChoseItemAdapter degreeAdapter;
    private ChoseItemAdapter mlAdapter;
    private ChoseItemAdapter timeAdapter;
    private ChoseItemAdapter pinxiangAdapter;
    private OnFiltrateListener filtrateListener;

    /**
     * Backing lists shared by the adapters, initData and filtrate; a ChoseItem's selected flag is
     * the only record of what the user picked in a grid.
     */
    private List<ChoseItem> goodsTypeItems = new ArrayList<>();
    private List<ChoseItem> degreeItems = new ArrayList<>();
    private List<ChoseItem> mlItems = new ArrayList<>();
    private List<ChoseItem> timeItems = new ArrayList<>();
    private List<ChoseItem> pinxiangItems = new ArrayList<>();

    /**
     * Picks which year text the time picker's callbacks write into: true for the start year, false
     * for the end year.
     */
    private boolean isStart = true;

    /**
     * Year options for the two year popups, each filled by genYears in setup().
     */
    private List<ChoseItem> startYearItems = new ArrayList<>();
    private List<ChoseItem> endYearItems = new ArrayList<>();
    /**
     * Upper and lower bounds for generated years and for the clamping in changeStartTime and
     * changeEndTime.
     */
    private int maxYear = 2021;
    private int mincYear = 1980;


    /**
     * Current filter values. Each id string holds item types joined by commas, such as "3,7", and
     * an empty string means no filter. They are seeded by setFilterValues and rebuilt by filtrate.
     */
    private String goodsTypeId = "", degreeId = "", mlId = "",
            pinxiangId = "", startYear = "", endYear = "",priceStart = "",priceEnd = "";
    /**
     * Filter category passed to ApiRequests.getGoodsTypeFilters to choose which option set the
     * server returns.
     */
    private String mType = "";

    /**
     * Receives the confirmed filters, with empty strings for anything left unset. The argument
     * order is type, ml, degree, pinxiang, which differs from the order the grids appear in the
     * code.
     */
    public interface OnFiltrateListener {
        void OnFiltrate(String typeId, String mlId, String degreeId,
                        String pinxiangId, String startYear, String endYear,String priceStart,String priceEnd);
    }

    public MallFiltrateDialog(@NonNull Context context, String type) {
        super(context);
        this.mType = type;
    }

    /**
     * Without a listener, confirming still rebuilds the filter fields but neither reports them nor
     * closes the dialog.
     */
    public void setOnFiltrateListener(OnFiltrateListener filtrateListener) {
        this.filtrateListener = filtrateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_filtrate_mall;
    }

    /**
     * Docks the window to the end edge at 300dp wide and full height, so it opens as a side
     * drawer. When getAnimStyle() returns 0, promptdialog_anim is used instead.
     */
    @Override
    public void initWindow() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.END);
        window.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        context.getResources().getDisplayMetrics();
        layoutParams.width = SizeUtils.dp2px(300);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        setCancelable(false);
    }

    /**
     * Gives each grid a three-column vertical staggered layout, no item animator and an adapter in
     * mall mode, then hooks up the click handlers. Item animators are cleared so the whole-list
     * refresh after each tap redraws without animating.
     */
    private void initRecyclerViews() {
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerXL.setLayoutManager(gridLayoutManager);
        recyclerXL.setItemAnimator(null);
        goodsTypeAdapter = new ChoseItemAdapter(goodsTypeItems);
        goodsTypeAdapter.setMall(true);
        recyclerXL.setAdapter(goodsTypeAdapter);
        goodsTypeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Toggles the tapped chip, so several goods types can be selected at once.
                if (goodsTypeItems != null) {
                    ChoseItem selectItem = goodsTypeItems.get(position);
                    selectItem.setSelected(!selectItem.isSelected());
                }
                goodsTypeAdapter.notifyDataSetChanged();
            }
        });

        StaggeredGridLayoutManager jdLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerJD.setLayoutManager(jdLayoutManager);
        recyclerJD.setItemAnimator(null);
        degreeAdapter = new ChoseItemAdapter(degreeItems);
        degreeAdapter.setMall(true);
        recyclerJD.setAdapter(degreeAdapter);
        degreeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same toggle behaviour as the goods-type grid: degrees are multi-select.
                if (degreeItems != null) {
                    ChoseItem selectItem = degreeItems.get(position);
                    selectItem.setSelected(!selectItem.isSelected());
                }
                degreeAdapter.notifyDataSetChanged();
            }
        });

        StaggeredGridLayoutManager mlLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerSize.setLayoutManager(mlLayoutManager);
        recyclerSize.setItemAnimator(null);
        mlAdapter = new ChoseItemAdapter(mlItems);
        mlAdapter.setMall(true);
        recyclerSize.setAdapter(mlAdapter);
        mlAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multi-select toggle for ml sizes.
                if (mlItems != null) {

                    ChoseItem selectItem = mlItems.get(position);
                    selectItem.setSelected(!selectItem.isSelected());
                }
                mlAdapter.notifyDataSetChanged();
            }
        });

        StaggeredGridLayoutManager timeLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerTime.setLayoutManager(timeLayoutManager);
        recyclerTime.setItemAnimator(null);
        timeAdapter = new ChoseItemAdapter(timeItems);
        timeAdapter.setMall(true);
        recyclerTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Time is single-select: every item is cleared except the tapped position, which
                // is set selected. Tapping an already selected chip keeps it selected.
                if (timeItems != null) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ChoseItem selectItem = timeItems.get(i);
                        selectItem.setSelected(i == position);
                    }
                }
                timeAdapter.notifyDataSetChanged();
            }
        });

        StaggeredGridLayoutManager pxLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerPx.setLayoutManager(pxLayoutManager);
        recyclerPx.setItemAnimator(null);
        pinxiangAdapter = new ChoseItemAdapter(pinxiangItems);
        pinxiangAdapter.setMall(true);
        recyclerPx.setAdapter(pinxiangAdapter);
        pinxiangAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Multi-select toggle for pinxiang.
                if (pinxiangItems != null) {

                    ChoseItem selectItem = pinxiangItems.get(position);
                    selectItem.setSelected(!selectItem.isSelected());
                }
                pinxiangAdapter.notifyDataSetChanged();
            }
        });


        // The dialog itself handles these clicks through onViewClick.
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        timeStart.setOnClickListener(this);
        timeEnd.setOnClickListener(this);
    }


    /**
     * Routes the clicks registered in initRecyclerViews. Close dismisses, cancel resets, sure
     * confirms, and each time row opens a year popup.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnCancel:
                // The cancel button clears selections rather than closing the dialog.
                resetFilters();
                break;
            case R.id.btnSure:
                filtrate();
                break;
            case R.id.timeStart:
                // The popup is sized to the row's measured width and anchored under it, with the
                // current startYear passed as the preselected value. Picking a year writes its
                // display text to the label and its type to startYear.
                YearChangePop2 yearChangePop2 = new YearChangePop2(context, timeStart.getMeasuredWidth());
                yearChangePop2.showSelected(timeStart, startYearItems, startYear).setSelectListener(new YearChangePop2.SelectListener() {
                    @Override
                    public void onItemSelected(ChoseItem type) {
                        tvYearStart.setText(type.getDisplay());
                        startYear = type.getType();
                    }
                });
                break;
            case R.id.timeEnd:
                // Mirror of the start-year popup for the end year, using endYear and endYearItems.
                YearChangePop2 yearChangePops = new YearChangePop2(context, timeEnd.getMeasuredWidth());
                yearChangePops.showSelected(timeEnd, endYearItems, endYear).setSelectListener(new YearChangePop2.SelectListener() {
                    @Override
                    public void onItemSelected(ChoseItem type) {
                        tvYearEnd.setText(type.getDisplay());
                        endYear = type.getType();
                    }
                });
                break;
        }
    }

    /**
     * Clears every grid's selections, empties both year labels and their backing strings, and
     * checks the "no" radio button. Nothing is reported to the listener until the user confirms.
     */
    private void resetFilters() {
        for (ChoseItem item : degreeItems) {
            item.setSelected(false);
        }
        degreeAdapter.notifyDataSetChanged();

        for (ChoseItem item : goodsTypeItems) {
            item.setSelected(false);
        }
        goodsTypeAdapter.notifyDataSetChanged();

        for (ChoseItem item : mlItems) {
            item.setSelected(false);
        }
        mlAdapter.notifyDataSetChanged();

        for (ChoseItem item : timeItems) {
            item.setSelected(false);
        }
        timeAdapter.notifyDataSetChanged();

        for (ChoseItem item : pinxiangItems) {
            item.setSelected(false);
        }
        pinxiangAdapter.notifyDataSetChanged();

        tvYearStart.setText("");
        tvYearEnd.setText("");

        startYear = "";
        endYear = "";

        radioGroup.check(R.id.rbtNo);
    }

    /**
     * Stores the caller's current filters so initData can re-select matching chips once options
     * arrive. It also writes the years and prices straight into the bound text views, so those
     * views must already be bound when this runs. Returns this for chaining before setup().
     */
    public MallFiltrateDialog setFilterValues(String typeId, String mlId, String degreeId, String pinxiangId,
                                              String startYear, String endYear,String priceStart,String priceEnd) {

        this.goodsTypeId = typeId;
        this.mlId = mlId;
        this.degreeId = degreeId;
        this.pinxiangId = pinxiangId;
        this.startYear = startYear;
        this.endYear = endYear;

        this.priceStart = priceStart;
        this.priceEnd = priceEnd;

        tvYearStart.setText(TextUtils.isEmpty(startYear)? "" : this.startYear);
        tvYearEnd.setText(TextUtils.isEmpty(this.endYear)? "" : this.endYear);

        tvPriceStart.setText(TextUtils.isEmpty(priceStart)? "" : priceStart);
        tvPriceEnd.setText(TextUtils.isEmpty(priceEnd)? "" : priceEnd);

        return this;
    }

    /**
     * Year lists are cleared before refilling, so calling setup() again does not duplicate
     * entries. The grids are wired before initData starts the request so that the response handler
     * finds adapters ready to refresh.
     */
    public MallFiltrateDialog setup() {
        startYearItems.clear();
        endYearItems.clear();
        startYearItems.addAll(genYears());
        endYearItems.addAll(genYears());
        initRecyclerViews();
        initTimePicker();
        initData();
        return this;
    }

    /**
     * Expects a JSON body with an int "status" and a "list" string that Gson maps to
     * FiltrateGoodsBean. For each section, the list is replaced with the server items, and items
     * whose type appears in the stored comma-joined id are marked selected. For example,
     * goodsTypeId "3,7" selects the items typed "3" and "7".
     */
    private void initData() {
        ApiRequests.getGoodsTypeFilters(mType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // The dialog is shown only when the status check passes and the bean parses to
                    // non-null. A bad status or null bean leaves it hidden without a toast.
                    if (AppUtils.requestSucceed(context, status)) {
                        String list = jsonObject.optString("list");
                        FiltrateGoodsBean allBean = GsonUtils.jsonToBean(list,
                                FiltrateGoodsBean.class);

                        if (allBean != null) {
                            goodsTypeItems.clear();
                            goodsTypeItems.addAll(allBean.getGoods_type());
                            if (!TextUtils.isEmpty(goodsTypeId)) {
                                String[] xlID = goodsTypeId.split(",");
                                for (ChoseItem lesItem : goodsTypeItems) {
                                    for (String xl : xlID) {
                                        if (xl.equals(lesItem.getType())) {
                                            lesItem.setSelected(true);
                                        }
                                    }
                                }
                            }
                            goodsTypeAdapter.notifyDataSetChanged();


                            degreeItems.clear();
                            degreeItems.addAll(allBean.getDegrees());
                            if (!TextUtils.isEmpty(degreeId)) {
                                String[] jdID = degreeId.split(",");
                                for (ChoseItem lesItem : degreeItems) {
                                    for (String jd : jdID) {
                                        if (jd.equals(lesItem.getType())) {
                                            lesItem.setSelected(true);
                                        }
                                    }
                                }
                            }
                            degreeAdapter.notifyDataSetChanged();


                            mlItems.clear();
                            mlItems.addAll(allBean.getMl());
                            if (!TextUtils.isEmpty(mlId)) {
                                String[] sizeID = mlId.split(",");
                                for (ChoseItem sizeItem : mlItems) {
                                    for (String size : sizeID) {
                                        if (size.equals(sizeItem.getType())) {
                                            sizeItem.setSelected(true);
                                        }
                                    }
                                }
                            }
                            mlAdapter.notifyDataSetChanged();

                            pinxiangItems.clear();
                            pinxiangItems.addAll(allBean.getPinxiang());
                            if (!TextUtils.isEmpty(pinxiangId)) {
                                String[] pxID = pinxiangId.split(",");
                                for (ChoseItem sizeItem : pinxiangItems) {
                                    for (String px : pxID) {
                                        if (px.equals(sizeItem.getType())) {
                                            sizeItem.setSelected(true);
                                        }
                                    }
                                }
                            }
                            pinxiangAdapter.notifyDataSetChanged();

                            // Showing waits until all four grids hold data and restored
                            // selections.
                            MallFiltrateDialog.this.show();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or binding failure in the block above is only logged and toasted,
                    // and the dialog is not shown.
                    e.printStackTrace();
                    ToastUtils.showShort("数据异常");
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                ToastUtils.showShort("数据异常");
            }
        });
    }

    /**
     * 确认筛选
     */
    private void filtrate() {
        // Rebuilds each id from the selected items in list order by appending type plus a comma,
        // then trimming the last comma. For example, selected "2" and "5" give "2,5," and then
        // "2,5". With nothing selected the id stays empty.
        goodsTypeId = "";
        for (ChoseItem item : goodsTypeItems) {
            if (item.isSelected()) {
                goodsTypeId = goodsTypeId + item.getType() + ",";
            }
        }
        if (goodsTypeId.endsWith(",")) {
            goodsTypeId = goodsTypeId.substring(0, goodsTypeId.length() - 1);
        }

        degreeId = "";
        for (ChoseItem item : degreeItems) {
            if (item.isSelected()) {
                degreeId = degreeId + item.getType() + ",";
            }
        }

        if (degreeId.endsWith(",")) {
            degreeId = degreeId.substring(0, degreeId.length() - 1);
        }

        mlId = "";
        for (ChoseItem item : mlItems) {
            if (item.isSelected()) {
                mlId = mlId + item.getType() + ",";
            }
        }
        if (mlId.endsWith(",")) {
            mlId = mlId.substring(0, mlId.length() - 1);
        }

        pinxiangId = "";
        for (ChoseItem item : pinxiangItems) {
            if (item.isSelected()) {
                pinxiangId = pinxiangId + item.getType() + ",";
            }
        }
        if (pinxiangId.endsWith(",")) {
            pinxiangId = pinxiangId.substring(0, pinxiangId.length() - 1);
        }

        // Years are taken from the label text rather than the fields set by the popup. The popup
        // writes the same string to both, because genYears uses one value for display and type.
        startYear = tvYearStart.getText().toString();
        endYear = tvYearEnd.getText().toString();
        startYear = TextUtils.isEmpty(startYear) ? "" : startYear;
        endYear = TextUtils.isEmpty(endYear) ? "" : endYear;

        priceStart = tvPriceStart.getText().toString();
        priceEnd = tvPriceEnd.getText().toString();
        priceStart = TextUtils.isEmpty(priceStart) ? "" : priceStart;
        priceEnd = TextUtils.isEmpty(priceEnd) ? "" : priceEnd;

        // Dismissal sits inside the null check, so the panel stays open when no listener is
        // registered.
        if (filtrateListener != null) {
            filtrateListener.OnFiltrate(goodsTypeId, mlId, degreeId, pinxiangId, startYear,endYear,priceStart,priceEnd);
            dismiss();
        }

    }


    /**
     * Year-only wheel picker built by initTimePicker.
     */
    com.bigkoo.pickerview.view.TimePickerView pvTime;

    /**
     * Builds a year-only picker, since only the first flag in the type array is true. Both the
     * confirm callback and every scroll change write the formatted year into the label chosen by
     * isStart, so the text updates live while scrolling. The picker dialog's container is then
     * stretched to the full screen width at the bottom, with a slide animation and 0.3 dim.
     */
    private void initTimePicker() {
        pvTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                if (isStart) {
                    tvYearStart.setText(formatYear(date));
                } else {
                    tvYearEnd.setText(formatYear(date));
                }
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
                if (isStart) {
                    tvYearStart.setText(formatYear(date));
                } else {
                    tvYearEnd.setText(formatYear(date));
                }
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("pvTime", "onCancelClickListener");
            }
        }).setItemVisibleCount(7).setLineSpacingMultiplier(2).isAlphaGradient(true).build();
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            params.width = ScreenUtils.getScreenWidth();
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

    }

    /**
     * Pulls the end year to within two years after startTime. Both startTime and endYear must
     * parse as integers, or parseInt throws. For example, start 2010 and end 2015 differ by 5, so
     * end becomes 2012. Start 2020 and end 2018 puts end below start, so end becomes 2022, which
     * is capped to maxYear 2021. endYear is then re-read from the label.
     */
    private void changeStartTime(String startTime) {
        int backStart = Integer.parseInt(startTime);
        int baskEnd = Integer.parseInt(endYear);
        if (baskEnd < backStart) {
            tvYearEnd.setText(String.valueOf(backStart + 2 > maxYear ? maxYear : backStart + 2));
        } else if (baskEnd - backStart > 2) {
            tvYearEnd.setText(String.valueOf(backStart + 2));
        } else if (baskEnd - backStart < 0) {
            tvYearEnd.setText(String.valueOf(backStart + 2 > maxYear ? maxYear : backStart + 2));
        }
        endYear = tvYearEnd.getText().toString();
    }

    /**
     * Mirror of changeStartTime that moves the start year to within two years before endTime,
     * floored at mincYear. For example, start 2000 and end 2010 make start 2008. End 1981 and
     * start 1990 give 1979, which is raised to 1980.
     */
    private void changeEndTime(String endTime) {
        int backStart = Integer.parseInt(startYear);
        int baskEnd = Integer.parseInt(endTime);
        if (baskEnd < backStart) {
            tvYearStart.setText(String.valueOf(baskEnd - 2 < mincYear ? mincYear : baskEnd - 2));
        } else if (baskEnd - backStart > 2) {
            tvYearStart.setText(String.valueOf(baskEnd - 2));
        } else if (baskEnd - backStart < 0) {
            tvYearStart.setText(String.valueOf(baskEnd - 2 < mincYear ? mincYear : baskEnd - 2));
        }
        startYear = tvYearStart.getText().toString();
    }

    /**
     * Formats only the four-digit year, using the default locale and time zone, after logging the
     * date's epoch millis.
     */
    private String formatYear(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * Produces one item per year from maxYear down to mincYear inclusive, using the year string as
     * both display and type. With 2021 and 1980, len is 41, so the loop yields 42 items from
     * "2021" to "1980".
     */
    private List<ChoseItem> genYears() {
        List<ChoseItem> choseItems = new ArrayList<>();
        int len = maxYear - mincYear;
        for (int i = 0; i <= len; i++) {
            choseItems.add(new ChoseItem(String.valueOf(maxYear - i), String.valueOf(maxYear - i)));
        }
        return choseItems;
    }
}
