/*
 * Builds a right-edge filter panel for a wine type and reports the chosen filters to a listener. A
 * caller constructs it, may call setFilterParams to preload earlier choices, then calls build.
 * build fills two year lists, sets up four tap-to-select grids and a year picker, and asks the
 * server for the mode, degree and size options. Only a successful response with a non-null bean
 * fills those grids, marks the preloaded comma-separated values and shows the dialog. The start
 * and end year popups keep the two years ordered and at most two years apart. On confirm the
 * selections are joined into strings, handed to OnFiltrateListener and the dialog closes; Cancel
 * resets everything.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.model.ChoseBean;
import com.dc.drink.model.ChoseItem;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.dialog.BaseDialog;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.FiltrateAdapter2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 新版筛选弹窗
 */
public class FiltrateNewDialog extends BaseDialog {

    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.rbtYes)
    public RadioButton rbtYes;
    @BindView(R.id.rbtNo)
    public RadioButton rbtNo;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.layoutAuction)
    public LinearLayout layoutAuction;
    @BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    public MediumBoldTextView btnSure;
    @BindView(R.id.recyclerXL)
    public RecyclerView recyclerXL;
    @BindView(R.id.recyclerJD)
    public RecyclerView recyclerJD;
    @BindView(R.id.recyclerSize)
    public RecyclerView recyclerSize;
    @BindView(R.id.recyclerTime)
    public RecyclerView recyclerTime;
    /**
     * One adapter per grid, each built in initRecyclers over the matching list below, so those
     * lists must be filled and cleared in place rather than replaced.
     */
    public FiltrateAdapter2 xlAdapter;
    public FiltrateAdapter2 jdAdapter;
    public FiltrateAdapter2 sizeAdapter;
    public FiltrateAdapter2 timeAdapter;
    /**
     * Backing lists shared by the adapters, the click handlers, loadFilterData, resetFilters and
     * submit. Each ChoseItem's selected flag is the only record of what the user picked.
     */
    public List<ChoseItem> xlItems = new ArrayList<>();
    public List<ChoseItem> jdItems = new ArrayList<>();
    public List<ChoseItem> sizeItems = new ArrayList<>();
    public List<ChoseItem> timeItems = new ArrayList<>();
    @BindView(R.id.tvYearStart)
    public TextView tvYearStart;
    @BindView(R.id.tvYearEnd)
    public TextView tvYearEnd;
    @BindView(R.id.timeStart)
    public RelativeLayout timeStart;
    @BindView(R.id.timeEnd)
    public RelativeLayout timeEnd;
    @BindView(R.id.tvRec)
    public TextView tvRec;

    /**
     * Picks which label initTimePicker's callbacks write into: true for the start year, false for
     * the end year.
     */
    public boolean startPicking = true;
    public String mode = "";
    public String degrees = "";
    public String weight = "";
    public String endTime = "";
    /**
     * Inclusive year range for the popups. buildYearList turns 1980..2021 into 42 entries, and the
     * adjust methods clamp to these bounds.
     */
    public int maxYear = 2021;
    public int minYear = 1980;
    /**
     * Start values only. setFilterParams and resetFilters overwrite both year fields, and
     * adjustStartYear and adjustEndYear parse them as integers, so they must stay numeric strings.
     */
    public String yearStart = String.valueOf(maxYear);
    public String yearEnd = String.valueOf(minYear);
    public String wineType = "";
    /**
     * 1 when the rbtYes radio button is checked at submit, else 0.
     */
    public int isRec = 0;
    public TimePickerView pickerView;

    /**
     * wine_type is stored and later sent with the category request in loadFilterData.
     */
    public FiltrateNewDialog(@NonNull Context context, String wine_type) {
        super(context);
        this.wineType = wine_type;
    }

    /**
     * onFiltered gets the raw filter values. onRangeSelected gets a "start-end" year label, the
     * display name of the chosen mode and the same degree and weight strings. submit calls both,
     * in that order.
     */
    public static interface OnFiltrateListener {
        void onFiltered(String mode, String weight, String yearStart, String yearEnd, String degrees, String endTime, int isRec);
        void onRangeSelected(String rangeRefText, String mode, String degrees, String weight);
    }
    public OnFiltrateListener onFiltrateListener;

    public void setOnFiltrateListener(OnFiltrateListener onFiltrateListener) {
        this.onFiltrateListener = onFiltrateListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_filtrate_new;
    }

    @Override
    public void initWindow() {
        //窗口的属性，例如透明 位置 宽高
        Window dialogWindow = dialog.getWindow();
        //获取窗口的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Fixed 300dp width at full screen height, anchored to the end edge, so the panel slides
        // in as a side drawer.
        lp.width = SizeUtils.dp2px(300.0F);
        //高度铺满
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        //位置靠右
        lp.gravity = Gravity.END;
        //设置弹出动画
        lp.windowAnimations = R.style.promptdialog_anim;
        //把属性设置给窗口
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView(View view) {
        // Binds the @BindView fields, so setFilterParams, build and every handler that touches a
        // view need this to have run first.
        ButterKnife.bind(this, view);
        // Non-cancelable, so within this class the panel closes only through ivClose or a submit
        // that reaches a listener.
        this.setCancelable(false);
    }

    /**
     * 初始化recycler adapter
     */
    private void initRecyclers() {
        //set the layout manager
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager( 3, StaggeredGridLayoutManager.VERTICAL);
        // Three columns per row. Each of the four grids gets its own layout manager because a
        // layout manager can serve only one RecyclerView.
        recyclerXL.setLayoutManager(layoutManager1);
        // No item animator, so the full notifyDataSetChanged refresh after each tap redraws
        // without change animations.
        recyclerXL.setItemAnimator(null);
        xlAdapter = new FiltrateAdapter2(this.xlItems, 2);
        recyclerXL.setAdapter(this.xlAdapter);
        // Single choice: the tapped item becomes the only selected one in xlItems. For example,
        // tapping position 1 in [A*, B, C] gives [A, B*, C].
        xlAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (xlItems != null) {
                    for (int i = 0; i < xlItems.size(); i++) {
                        ChoseItem item = xlItems.get(i);
                        item.setSelected(i == position);
                    }
                }
                xlAdapter.notifyDataSetChanged();
            }
        });
        //set the layout manager
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager( 3, StaggeredGridLayoutManager.VERTICAL);
        recyclerJD.setLayoutManager(layoutManager2);
        recyclerJD.setItemAnimator(null);
        jdAdapter = new FiltrateAdapter2(this.jdItems, 3);
        recyclerJD.setAdapter(this.jdAdapter);
        // Same single-choice rule for the degree grid. Preloaded multi-selections collapse to one
        // item after the first tap.
        jdAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (jdItems != null) {
                    for (int i = 0; i < jdItems.size(); i++) {
                        ChoseItem item = jdItems.get(i);
                        item.setSelected(i == position);
                    }
                }
                jdAdapter.notifyDataSetChanged();
            }
        });

        //set the layout manager
        StaggeredGridLayoutManager layoutManager3 = new StaggeredGridLayoutManager( 3, StaggeredGridLayoutManager.VERTICAL);
        recyclerSize.setLayoutManager(layoutManager3);
        recyclerSize.setItemAnimator(null);
        sizeAdapter = new FiltrateAdapter2(this.sizeItems, 4);
        recyclerSize.setAdapter(this.sizeAdapter);
        // Same single-choice rule for the size grid.
        sizeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (sizeItems != null) {
                    for (int i = 0; i < sizeItems.size(); i++) {
                        ChoseItem item = sizeItems.get(i);
                        item.setSelected(i == position);
                    }
                }
                sizeAdapter.notifyDataSetChanged();
            }
        });

        //set the layout manager
        StaggeredGridLayoutManager layoutManager4 = new StaggeredGridLayoutManager( 3, StaggeredGridLayoutManager.VERTICAL);
        recyclerTime.setLayoutManager(layoutManager4);
        recyclerTime.setItemAnimator(null);
        timeAdapter = new FiltrateAdapter2(this.timeItems, 1);
        recyclerTime.setAdapter(this.timeAdapter);
        // Same single-choice rule for the time grid. submit takes the first selected entry as
        // endTime.
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (timeItems != null) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        ChoseItem item = timeItems.get(i);
                        item.setSelected(i == position);
                    }
                }
                timeAdapter.notifyDataSetChanged();
            }
        });
        // The class itself is the click listener for these five views, and onViewClick switches on
        // their ids.
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        timeStart.setOnClickListener(this);
        timeEnd.setOnClickListener(this);

        // The auction section is always hidden here, so the radio group inside it keeps whatever
        // state resetFilters or the layout set.
        layoutAuction.setVisibility(View.GONE);
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose: //关闭
                dismiss();
                break;

            case R.id.btnCancel: //重置
                resetFilters();
                break;

            case R.id.btnSure: //确定
                submit();
                break;
            case R.id.timeStart: {
                // The popup is as wide as the tapped row and receives the shared startYears list
                // along with the current yearStart.
                new YearChangePop2(context, timeStart.getMeasuredWidth()).showSelected(timeStart, startYears, yearStart).setSelectListener(new YearChangePop2.SelectListener() {
                    @Override
                    public void onItemSelected(ChoseItem type) {
                        tvYearStart.setText(type.getDisplay());
                        // The field is updated before adjustEndYear because that method parses the
                        // new start and may rewrite yearEnd.
                        yearStart = type.getType();
                        adjustEndYear(yearStart);
                    }
                });
            }
            break;
            case R.id.timeEnd: {
                // Mirror of the start case: the new end year is stored, then adjustStartYear may
                // move the start year.
                new YearChangePop2(context, timeEnd.getMeasuredWidth()).showSelected(timeEnd, endYears, yearEnd).setSelectListener(new YearChangePop2.SelectListener() {
                    @Override
                    public void onItemSelected(ChoseItem type) {
                        tvYearEnd.setText(type.getDisplay());
                        yearEnd = type.getType();
                        adjustStartYear(yearEnd);
                    }
                });
            }
            break;
        }
    }

    /**
     * 调整结束年份，使其不早于开始年份且与开始年份相差不超过两年
     */
    private void adjustEndYear(String interval) {
        // Parses the new start year and the current yearEnd, so both must be numeric strings or
        // parseInt throws.
        int sta = Integer.parseInt(interval);
        int end = Integer.parseInt(yearEnd);

        // End is before start: the end moves to start+2, capped at maxYear. Start 2015 with end
        // 2010 gives 2017, and start 2020 gives 2022, capped to 2021.
        if (end<sta){
            int y=sta+2;
            if (y>maxYear){
                y=maxYear;
            }
            tvYearEnd.setText(String.valueOf(y));
        }else {
           // A span over two years shrinks to start+2. Start 2010 with end 2019 gives 2012, while
           // start 2010 with end 2011 is left as is.
           if (end-sta>2){
               tvYearEnd.setText(String.valueOf(sta+2));
           }else if (end-sta<0){
               int y=sta+2;
               if (y>maxYear){
                   y=maxYear;
               }
               tvYearEnd.setText(String.valueOf(y));
           }
        }
        // Reads the label back so the yearEnd field matches what is displayed, whether or not it
        // changed.
        yearEnd = tvYearEnd.getText().toString();
    }
    /**
     * 调整开始年份，使其不晚于结束年份且与结束年份相差不超过两年
     */
    private void adjustStartYear(String interval) {
        // Mirror of adjustEndYear: the new end is fixed and the start is moved.
        int sta = Integer.parseInt(yearStart);
        int end = Integer.parseInt(interval);

        // End is before start: the start becomes end-2, floored at minYear. End 2015 with start
        // 2019 gives 2013, and end 1981 gives 1979, raised to 1980.
        if (end<sta){
            int y=end-2;
            if (y<minYear){
                y=minYear;
            }
            tvYearStart.setText(String.valueOf(y));
        }else {
            // A span over two years pulls the start up to end-2. End 2020 with start 2010 gives
            // 2018.
            if (end-sta>2){
                tvYearStart.setText(String.valueOf(end-2));
            }else if (end-sta<0){
                int y=end-2;
                if (y<minYear){
                    y=minYear;
                }
                tvYearStart.setText(String.valueOf(y));
            }
        }
        // Syncs the yearStart field with the label after any change.
        yearStart = tvYearStart.getText().toString();
    }

    /**
     * 重置筛选
     */
    private void resetFilters() {
        // Clears the selected flags on all four grids and refreshes each one. The mode, degrees
        // and weight fields are left alone because submit rebuilds them from these flags.
        for (ChoseItem item : jdItems) {
            item.setSelected(false);
        }
        jdAdapter.notifyDataSetChanged();
        for (ChoseItem item : xlItems) {
            item.setSelected(false);
        }
        xlAdapter.notifyDataSetChanged();
        for (ChoseItem item : sizeItems) {
            item.setSelected(false);
        }
        sizeAdapter.notifyDataSetChanged();
        for (ChoseItem item : timeItems) {
            item.setSelected(false);
        }
        timeAdapter.notifyDataSetChanged();
        // The default year range is the last three years, maxYear-2 to maxYear (2019 to 2021), set
        // in both labels and fields.
        tvYearStart.setText(""+(maxYear-2));
        tvYearEnd.setText(""+maxYear);
        yearStart = String.valueOf(maxYear - 2);
        yearEnd = String.valueOf(maxYear);
        // Resets the recommendation choice to "no", which submit then reads as isRec 0.
        radioGroup.check(R.id.rbtNo);
    }

    /**
     * 设置默认筛选
     */
    public FiltrateNewDialog setFilterParams(String mode, String weight, String degrees, String star, String end, String endTime, int isRec) {
        // mode, weight and degrees may hold comma-separated types. loadFilterData later uses them
        // to preselect grid items once the options arrive.
        this.mode = mode;
        this.weight = weight;
        this.degrees = degrees;
        this.yearStart = TextUtils.isEmpty(star) ? ""+(maxYear-2) : star;
        // An empty end defaults to maxYear, so both fields always hold a year after this call.
        this.yearEnd = TextUtils.isEmpty(end) ? ""+maxYear : end;
        this.endTime = endTime;
        this.isRec = isRec;
        // When star is empty both the label and the yearStart field hold maxYear-2 (2019).
        // syncSelections and the adjust methods read that field.
        tvYearStart.setText(TextUtils.isEmpty(star)?""+(maxYear-2):yearStart);
        // yearEnd was already defaulted above, so the label shows either the given end year or
        // maxYear.
        tvYearEnd.setText(TextUtils.isEmpty(yearEnd)?""+maxYear:yearEnd);
        // Returns this so the call can be chained with build().
        return this;
    }

    public FiltrateNewDialog build() {
        // Cleared first so calling build again does not append a second copy of the years.
        startYears.clear();
        endYears.clear();
        // Each call to buildYearList makes new ChoseItem objects, so selection flags in startYears
        // and endYears stay independent.
        startYears.addAll(buildYearList());
        endYears.addAll(buildYearList());
        initRecyclers();
        initTimePicker();
        // Starts the asynchronous category request. The dialog is shown from its success callback,
        // not from here.
        loadFilterData();
        // Marks the year entries equal to yearStart and yearEnd, which the popups receive when
        // opened.
        syncSelections();
        return this;
    }

    /**
     * A year entry is selected only when its type string equals the field exactly, so "2019"
     * matches but " 2019" does not.
     */
    private void syncSelections() {
        for (ChoseItem choseItem : startYears) {
            choseItem.setSelected(yearStart.equals(choseItem.getType()));
        }
        for (ChoseItem choseItem : endYears) {
            choseItem.setSelected(yearEnd.equals(choseItem.getType()));
        }
    }

    //获取筛选数据
    private void loadFilterData() {
        // The response must carry "status" and a "list" JSON string that maps to ChoseBean with
        // mode, degree and ml lists.
        ApiRequests.getWineCategories(wineType, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    int status = jsonObject.optInt("status");
                    // Continues only when AppUtils.requestSucceed accepts the status. Otherwise
                    // nothing is filled and show() is not called.
                    if (AppUtils.requestSucceed(context, status)) {
                        ChoseBean filtrateBean = GsonUtils.jsonToBean(jsonObject.optString("list"), ChoseBean.class);
                        if (filtrateBean != null) {
                            xlItems.clear();
                            xlItems.addAll(filtrateBean.getWine_modes());
                            // Preselects each mode whose type equals one of the comma-separated
                            // tokens. mode "2,5" marks the items with type "2" and "5".
                            if (!TextUtils.isEmpty(mode)) {
                                String[] strings = mode.split(",");
                                for (ChoseItem item : xlItems) {
                                    for (String s : strings) {
                                        if (s.equals(item.getType())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            xlAdapter.notifyDataSetChanged();
                            jdItems.clear();
                            jdItems.addAll(filtrateBean.getWine_degrees());
                            // Same token matching for degrees against the degree grid.
                            if (!TextUtils.isEmpty(degrees)) {
                                String[] strings = degrees.split(",");
                                for (ChoseItem item : jdItems) {
                                    for (String s : strings) {
                                        if (s.equals(item.getType())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            jdAdapter.notifyDataSetChanged();
                            sizeItems.clear();
                            sizeItems.addAll(filtrateBean.getWine_ml());
                            // Same token matching for weight against the size grid.
                            if (!TextUtils.isEmpty(weight)) {
                                String[] strings = weight.split(",");
                                for (ChoseItem item : sizeItems) {
                                    for (String s : strings) {
                                        if (s.equals(item.getType())) {
                                            item.setSelected(true);
                                        }
                                    }
                                }
                            }
                            sizeAdapter.notifyDataSetChanged();
                            // The panel appears only after the three grids are filled, so a failed
                            // or empty response leaves it unshown.
                            show();
                        }
                    }
                } catch (Exception e) {
                    // Any parse or mapping failure, including a null list from the bean, ends here
                    // with a short "data error" toast.
                    e.printStackTrace();
                    ToastUtils.showShort("数据异常");
                }
            }

            @Override
            public void onError(ApiException e) {
                // Network or API errors show the same toast and leave the dialog unshown.
                e.printStackTrace();
                ToastUtils.showShort("数据异常");
            }
        });
    }

    /**
     * 提交
     */
    private void submit() {
        String type_str = "";
        // If several modes are preselected, the last selected one wins. If none is selected, mode
        // and type_str stay "".
        mode = "";
        for (ChoseItem item : xlItems) {
            if (item.isSelected()) {
                mode = item.getType();
                type_str = item.getDisplay();
            }
        }
        // Degrees are multi-valued: every selected type is appended with a trailing comma, which
        // is removed below. Selected types "3" and "5" give "3,5".
        degrees = "";
        for (ChoseItem item : jdItems) {
            if (item.isSelected()) {
                degrees += item.getType() + ",";
            }
        }
        // Removes the single trailing comma. With nothing selected the string stays "".
        if (degrees.endsWith(",")) {
            degrees = degrees.substring(0, degrees.length() - 1);
        }
        weight = "";
        for (ChoseItem item : sizeItems) {
            if (item.isSelected()) {
                weight += item.getType() + ",";
            }
        }
        if (weight.endsWith(",")) {
            weight = weight.substring(0, weight.length() - 1);
        }

        // "0" is sent when no time item is selected.
        endTime = "0";
        for (ChoseItem item : timeItems) {
            if (item.isSelected()) {
                endTime = item.getType();
                break;
            }
        }
        // The labels, not the fields, are read here because the time picker callbacks write only
        // to the labels.
        String yearStart = tvYearStart.getText().toString();
        String yearEnd = tvYearEnd.getText().toString();
        this.yearStart = TextUtils.isEmpty(yearStart) ? "" : yearStart;
        this.yearEnd = TextUtils.isEmpty(yearEnd) ? "" : yearEnd;
        // An empty year label stops the submit with a toast. No callback fires and the dialog
        // stays open.
        if (TextUtils.isEmpty(this.yearStart) || TextUtils.isEmpty(this.yearEnd)) {
            ToastUtils.showShort("请选择正确年份");
            return;
        }

        this.isRec = radioGroup.getCheckedRadioButtonId() == R.id.rbtYes ? 1 : 0;
        // Without a listener nothing is reported and the dialog is not dismissed.
        if (onFiltrateListener != null) {
            onFiltrateListener.onFiltered(mode, weight, yearStart, yearEnd, degrees, endTime, isRec);
            // The range label joins the two years with a dash, for example "2019-2021", and
            // type_str is the display text of the chosen mode.
            onFiltrateListener.onRangeSelected(yearStart + "-" + yearEnd, type_str, degrees, weight);
            dismiss();
        }
    }

    private void initTimePicker() {
        // Builds a year-only picker whose confirm and scroll callbacks both write the year into
        // the start or end label, chosen by startPicking.
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(context, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Log.i("pvTime", "onTimeSelect");
                if (startPicking) {
                    tvYearStart.setText(formatYearValue(date));
                } else {
                    tvYearEnd.setText(formatYearValue(date));
                }
            }
        }).setTimeSelectChangeListener(new com.bigkoo.pickerview.listener.OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
                if (startPicking) {
                    tvYearStart.setText(formatYearValue(date));
                } else {
                    tvYearEnd.setText(formatYearValue(date));
                }
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                }).setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f)
                .isAlphaGradient(true).build();
        // The picker runs as its own dialog. Its container is stretched to full screen width and
        // both the container and the window are pinned to the bottom.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            params.width = ScreenUtils.getScreenWidth();
            pickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // Dims the content behind the picker to 30%.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String formatYearValue(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Formats only the four-digit year, in the default time zone and locale. A new formatter
        // is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(date);
    }

    private List<ChoseItem> buildYearList() {
        List<ChoseItem> list = new ArrayList<>();
        // count is 41 for 1980..2021, and the inclusive loop adds 42 entries in descending order
        // from 2021. Each entry uses the year string as both type and display text.
        int count=(maxYear-minYear);
        for (int i = 0; i <= count; i++) {
            list.add(new ChoseItem(String.valueOf(maxYear - i), String.valueOf(maxYear - i)));
        }
        return list;
    }
    /**
     * Year lists given to the start and end popups. build refills them and syncSelections marks
     * the current years in them.
     */
    public List<ChoseItem> startYears = new ArrayList<>();
    public List<ChoseItem> endYears = new ArrayList<>();
}
