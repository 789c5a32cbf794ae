/*
 * Shows a filter panel for wine listings with grids of selectable chips for type, degree, volume
 * and, in auction mode, auction end time, plus a start and end year picked from a year wheel and a
 * recommended yes/no choice. A caller builds it with the mode and may restore earlier choices with
 * setFilterValues. It then calls setUp, which builds the grids and the picker and requests the
 * option lists. The dialog calls show once that request succeeds, after marking the restored
 * choices on the new items. Confirm joins the chosen values into comma-separated strings for
 * OnFiltrateListener, and Cancel clears every selection in place.
 */
package com.dc.drink.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dc.drink.model.FiltrateBean;
import com.dc.drink.model.FiltrateItem;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog.BaseDialog;
import app.ui.adapter.FiltrateAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FiltrateDialog extends BaseDialog {
    @BindView(R.id.recyclerXL)
    public RecyclerView recyclerXL;
    @BindView(R.id.timeStart)
    public RelativeLayout timeStart;
    @BindView(R.id.timeEnd)
    public RelativeLayout timeEnd;
    @BindView(R.id.recyclerJD)
    public RecyclerView recyclerJD;
    @BindView(R.id.recyclerSize)
    public RecyclerView recyclerSize;
    @BindView(R.id.btnCancel)
    public MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    public MediumBoldTextView btnSure;
    @BindView(R.id.tvYearStart)
    public TextView tvYearStart;
    @BindView(R.id.tvYearEnd)
    public TextView tvYearEnd;
    @BindView(R.id.recyclerTime)
    public RecyclerView recyclerTime;
    @BindView(R.id.layoutAuction)
    public LinearLayout layoutAuction;
    @BindView(R.id.tvRec)
    public TextView tvRec;
    @BindView(R.id.rbtYes)
    public RadioButton rbtYes;
    @BindView(R.id.rbtNo)
    public RadioButton rbtNo;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.ivClose)
    public ImageView ivClose;

    /**
     * The integer handed to each adapter (1 type, 3 degree, 2 volume, 4 end time) is the same key
     * that collectSelection passes to getWine_type for that list.
     */
    public FiltrateAdapter typeAdapter;  //白酒类型
    public FiltrateAdapter degreeAdapter;  //度数
    public FiltrateAdapter weightAdapter;  //容量
    public FiltrateAdapter timeAdapter;  //拍卖结束时间

    /**
     * These lists are never reassigned. loadFilterData clears and refills them in place, the click
     * handlers flip their selected flags, and collectSelection reads those flags.
     */
    public List<FiltrateItem> typeItems = new ArrayList<>();//白酒类型
    public List<FiltrateItem> degreeItems = new ArrayList<>();//度数
    public List<FiltrateItem> weightItems = new ArrayList<>();//大小
    public List<FiltrateItem> timeItems = new ArrayList<>();//拍卖结束时间
    public TimePickerView pvTime;
    /**
     * Set by the timeStart or timeEnd click just before the shared picker opens, and read by the
     * picker callbacks to choose which TextView gets the year.
     */
    public boolean isStartSelected = true;  //默认选择起始时间

    public OnFiltrateListener listener;
    /**
     * Before setUp these hold the choices to restore, comma-separated. After confirm they hold the
     * values that were sent to the listener.
     */
    public String selectedTypes = "";  //白酒类型
    public String selectedDegrees = "";  //度数
    public String selectedWeights = "";  //容量
    public String selectedEndTime = "";  //拍卖结束时间
    /**
     * Fixed by the constructor. It decides between multi and single type selection, whether the
     * auction section is visible, which option set is requested, and whether end times are loaded.
     */
    public int isAuction = 0; //是否是拍卖酒，0普通酒，1拍卖酒
    public String startYear, endYear;
    public int recommendFlag = 0;//商家推荐状态，0未推荐，1已推荐，默认未推荐

    /**
     * The mode must be known here, because initRecyclerViews and loadFilterData read isAuction
     * when setUp runs.
     */
    public FiltrateDialog(@NonNull Context context, int isAuction) {
        super(context);
        this.isAuction = isAuction;
    }

    public void setOnFiltrateListener(OnFiltrateListener listener) {
        this.listener = listener;
    }

    /**
     * 筛选回调事件
     */
    public interface OnFiltrateListener {
        /**
         * The order here (modes, weights, startYear, endYear, degrees, endTime) differs from the
         * order of setFilterValues, so match arguments by name. endTime is "0" when no end time is
         * chosen.
         */
        void onFiltrate(String modes, String weights, String startYear, String endYear, String degrees, String endTime, int recommendFlag);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_filtrate;
    }

    @Override
    public void initWindow() {
        // Pins the window to the end edge, 300dp wide and full height. getAnimStyle returning 0
        // means the default promptdialog_anim is used.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.END);
        window.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle());
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        attributes.width = SizeUtils.dp2px(300);
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }


    @Override
    public void initView(View view) {
        // Fills the @BindView fields. setFilterValues and setUp both touch these views, so binding
        // has to happen first.
        ButterKnife.bind(this, view);
        setCancelable(false);
    }

    /**
     * Builds four three-column grids. It must run before loadFilterData, because the network
     * callback calls notifyDataSetChanged on these adapters. Item animators are cleared because
     * every tap refreshes the whole list.
     */
    private void initRecyclerViews() {
        StaggeredGridLayoutManager gridLayoutManager1 = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        recyclerXL.setLayoutManager(gridLayoutManager1);
        recyclerXL.setItemAnimator(null);
        typeAdapter = new FiltrateAdapter(typeItems, 1);
        recyclerXL.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (null != typeItems) {
                    // In auction mode a tap toggles one type, so several can be on. In normal mode
                    // every item is rewritten so that only the tapped position stays selected, and
                    // tapping that same item again leaves it selected.
                    if(isAuction == 1){//拍卖
                        FiltrateItem item = typeItems.get(position);
                        item.setSelected(!item.isSelected());
                    }else {//普通酒
                        for (int i = 0; i < typeItems.size(); i++) {
                            FiltrateItem item = typeItems.get(i);
                            item.setSelected(i == position);
                        }
                    }

                }
                typeAdapter.notifyDataSetChanged();
            }
        });





        StaggeredGridLayoutManager gridLayoutManager2 = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        recyclerJD.setLayoutManager(gridLayoutManager2);
        recyclerJD.setItemAnimator(null);
        degreeAdapter = new FiltrateAdapter(degreeItems, 3);
        recyclerJD.setAdapter(degreeAdapter);
        degreeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Degrees and volumes are multi-select: each tap flips just the tapped item.
                if (null != degreeItems) {
                    FiltrateItem item = degreeItems.get(position);
                    item.setSelected(!item.isSelected());
                }
                degreeAdapter.notifyDataSetChanged();
            }
        });



        StaggeredGridLayoutManager gridLayoutManager3 = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        recyclerSize.setLayoutManager(gridLayoutManager3);
        recyclerSize.setItemAnimator(null);
        weightAdapter = new FiltrateAdapter(weightItems, 2);
        recyclerSize.setAdapter(weightAdapter);
        weightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (null != weightItems) {
                    FiltrateItem item = weightItems.get(position);
                    item.setSelected(!item.isSelected());
                }
                weightAdapter.notifyDataSetChanged();
            }
        });



        StaggeredGridLayoutManager gridLayoutManager4 = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        recyclerTime.setLayoutManager(gridLayoutManager4);
        recyclerTime.setItemAnimator(null);
        timeAdapter = new FiltrateAdapter(timeItems, 4);
        recyclerTime.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // End time is single choice: tapping position 1 out of 3 leaves only item 1
                // selected.
                if (null != timeItems) {
                    for (int i = 0; i < timeItems.size(); i++) {
                        FiltrateItem item = timeItems.get(i);
                        item.setSelected(i == position);
                    }
                }
                timeAdapter.notifyDataSetChanged();
            }
        });



        // This dialog is the click listener for all five views, and onViewClick tells them apart
        // by view id.
        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        timeStart.setOnClickListener(this);
        timeEnd.setOnClickListener(this);



        // The auction-only block (end time and recommend) is shown only when isAuction is 1.
        if (isAuction == 1) {//是拍卖页
            layoutAuction.setVisibility(View.VISIBLE);
        } else {//是普通页
            layoutAuction.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.btnCancel:
                resetSelection();  //重置
                break;
            case R.id.btnSure:
                collectSelection();
                break;
            case R.id.timeStart:
                // The flag must be set before the picker opens, since one picker instance serves
                // both fields. pvTime is normally built by setUp, and the else branch builds it on
                // demand otherwise.
                isStartSelected = true;  //默认选择起始时间
                if (null != pvTime) {
                    pvTime.show();
                } else {
                    showTimePicker();
                    if (null != pvTime) {
                        pvTime.show();
                    }
                }
                break;
            case R.id.timeEnd:
                isStartSelected = false;
                if (null != pvTime) {
                    pvTime.show();
                } else {
                    showTimePicker();
                    if (null != pvTime) {
                        pvTime.show();
                    }
                }
                break;
        }
    }

    /**
     * Clears the on-screen choices only. It does not call the listener or dismiss, and the
     * selected* strings keep their old values until the next confirm.
     */
    private void resetSelection() {
        for (FiltrateItem degreeItem : degreeItems) {
            degreeItem.setSelected(false);
        }
        degreeAdapter.notifyDataSetChanged();

        for (FiltrateItem typeItem : typeItems) {
            typeItem.setSelected(false);
        }
        typeAdapter.notifyDataSetChanged();

        for (FiltrateItem weightItem : weightItems) {
            weightItem.setSelected(false);
        }
        weightAdapter.notifyDataSetChanged();

        for (FiltrateItem timeItem : timeItems) {
            timeItem.setSelected(false);
        }
        timeAdapter.notifyDataSetChanged();

        tvYearStart.setText("");
        tvYearEnd.setText("");
        // rbtNo corresponds to recommendFlag 0 in collectSelection.
        radioGroup.check(R.id.rbtNo);

    }


    /**
     * Writes to the year TextViews and the radio group, so the views must already be bound. Call
     * it before setUp, because loadFilterData reads the stored strings to mark restored chips. The
     * radio choice is restored only in auction mode. Returns this for chaining.
     */
    public FiltrateDialog setFilterValues(String modes, String weights, String degrees,
                                          String startYear, String endYear, String endTime, int recommendFlag) {
        this.selectedTypes = modes;
        this.selectedWeights = weights;
        this.selectedDegrees = degrees;
        this.startYear = startYear;
        this.endYear = endYear;
        this.selectedEndTime = endTime;
        this.recommendFlag = recommendFlag;

        tvYearStart.setText(TextUtils.isEmpty(startYear) ? "" : startYear);
        tvYearEnd.setText(TextUtils.isEmpty(endYear) ? "" : endYear);

        if (isAuction == 1) {//是拍卖页
            if (recommendFlag == 1) {
                radioGroup.check(R.id.rbtYes);
            } else {
                radioGroup.check(R.id.rbtNo);
            }
        }
        return this;
    }

    /**
     * Order matters here: adapters first (the callback refreshes them), then the picker (so
     * onViewClick usually finds pvTime ready), then the request that fills the lists and shows the
     * dialog.
     */
    public FiltrateDialog setUp() {
        initRecyclerViews();

        showTimePicker();  //初始化时间

        loadFilterData();  //请求网络获取筛选数据

        return this;
    }


    /**
     * 请求网络加载筛选数据
     */
    private void loadFilterData() {
        // The option set requested depends on isAuction.
        ApiRequests.getGoodsTypes(isAuction, new BaseJsonCallback() {

            @Override
            public void onSuccessful(String t) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int status = jsonObject.optInt("status");
                    // If requestSucceed rejects the status, no list is filled and show is never
                    // reached.
                    if (!AppUtils.requestSucceed(context, status)) {
                        return;
                    }
                    // The option lists are parsed from the "list" field. A null bean also skips
                    // show.
                    FiltrateBean filtrateBean = GsonUtils.jsonToBean(jsonObject.optString("list"), FiltrateBean.class);
                    if (null != filtrateBean) {
                        /** 类型 */
                        typeItems.clear();
                        typeItems.addAll(filtrateBean.getWine_mode());
                        // Restore example: selectedTypes "a,b" splits into "a" and "b", and every
                        // item whose getWine_type(1) equals either one is marked. The match is
                        // exact, so "a, b" would not match an item "b".
                        if (!TextUtils.isEmpty(selectedTypes)) {//之前筛选过的白酒类型进行回显
                            String[] split = selectedTypes.split(",");
                            for (FiltrateItem typeItem : typeItems) {
                                for (String s : split) {
                                    if (s.equals(typeItem.getWine_type(1))) {
                                        typeItem.setSelected(true);
                                    }
                                }
                            }
                        }
                        typeAdapter.notifyDataSetChanged();

                        /** 度数 */
                        degreeItems.clear();
                        degreeItems.addAll(filtrateBean.getWine_degress());
                        if (!TextUtils.isEmpty(selectedDegrees)) {//之前筛选过的白酒度数进行回显
                            String[] split2 = selectedDegrees.split(",");
                            for (FiltrateItem degreeItem : degreeItems) {
                                for (String s : split2) {
                                    // Degrees are restored by comparing with getDegrees, although
                                    // collectSelection emits getWine_type(3).
                                    if (s.equals(degreeItem.getDegrees())) {
                                        degreeItem.setSelected(true);
                                    }
                                }
                            }
                        }
                        degreeAdapter.notifyDataSetChanged();

                        /** 装酒容量 */
                        weightItems.clear();
                        weightItems.addAll(filtrateBean.getWine_weight());
                        if (!TextUtils.isEmpty(selectedWeights)) {//之前筛选过的容量进行回显
                            String[] split3 = selectedWeights.split(",");
                            for (FiltrateItem weightItem : weightItems) {
                                for (String s : split3) {
                                    // Volumes are restored by comparing with getWeight, although
                                    // collectSelection emits getWine_type(2).
                                    if (s.equals(weightItem.getWeight())) {
                                        weightItem.setSelected(true);
                                    }
                                }
                            }
                        }
                        weightAdapter.notifyDataSetChanged();

                        /** 拍卖结束时间 */
                        if (isAuction == 1) {
                            // In normal mode timeItems stays empty, so collectSelection reports
                            // "0" for end time.
                            timeItems.clear();
                            timeItems.addAll(filtrateBean.getWine_end_time());
                            if (!TextUtils.isEmpty(selectedEndTime)) {//之前筛选过的拍卖结束时间进行回显
                                for (FiltrateItem timeItem : timeItems) {
                                    // Every item's flag is overwritten by this comparison, so any
                                    // selection left from before is replaced.
                                    timeItem.setSelected(selectedEndTime.equals(timeItem.getEnd_time()));
                                }

                            }
                            timeAdapter.notifyDataSetChanged();
                        }

                        // show runs only after all lists are filled and marked, so the panel never
                        // appears half-populated.
                        show();
                    }
                } catch (Exception e) {
                    // Any parse or bean error ends here with a toast, and the dialog is not shown.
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
     * Reads the selections into the selected* fields and sends them to the listener. Example in
     * auction mode: types A and C selected give "A,C," in the loop, and trimming the trailing
     * comma yields "A,C". With nothing selected the string stays "".
     */
    private void collectSelection() {
        // 白酒类型
        if(isAuction == 1){//拍卖标识多选
            selectedTypes = "";
            for (FiltrateItem type : typeItems) {
                if (type.isSelected()) {
                    selectedTypes += type.getWine_type(1) + ",";
                }
            }
            if (selectedTypes.endsWith(",")) {
                selectedTypes = selectedTypes.substring(0, selectedTypes.length() - 1);
            }
        }else {//普通标识单选
            selectedTypes = "";
            for (FiltrateItem type : typeItems) {
                if (type.isSelected()) {
                    // A later selected item overwrites an earlier one. The click handler keeps at
                    // most one selected, but restored data could mark more than one.
                    selectedTypes = type.getWine_type(1);
                }
            }
        }
        // 度数
        selectedDegrees = "";
        for (FiltrateItem degreeItem : degreeItems) {
            if (degreeItem.isSelected()) {
                selectedDegrees += degreeItem.getWine_type(3) + ",";
            }
        }
        if (selectedDegrees.endsWith(",")) {
            selectedDegrees = selectedDegrees.substring(0, selectedDegrees.length() - 1);
        }
        // 容量
        selectedWeights = "";
        for (FiltrateItem weightItem : weightItems) {
            if (weightItem.isSelected()) {
                selectedWeights += weightItem.getWine_type(2) + ",";
            }
        }
        if (selectedWeights.endsWith(",")) {
            selectedWeights = selectedWeights.substring(0, selectedWeights.length() - 1);
        }

        //拍卖结束时间
        selectedEndTime = "0";//默认没选定
        for (FiltrateItem timeItem : timeItems) {
            if (timeItem.isSelected()) {
                selectedEndTime = timeItem.getWine_type(4);
                break;
            }
        }
        String startYear = tvYearStart.getText().toString();
        String endYear = tvYearEnd.getText().toString();
        // Empty year text is reported as "", so a year bound is left open by sending an empty
        // string.
        this.startYear = TextUtils.isEmpty(startYear) ? "" : startYear;
        this.endYear = TextUtils.isEmpty(endYear) ? "" : endYear;

        // 1 only when rbtYes is checked. Any other state, including no check at all, gives 0.
        recommendFlag = radioGroup.getCheckedRadioButtonId() == R.id.rbtYes ? 1 : 0;

        // Dismissing happens inside this branch, so without a listener the fields are updated but
        // the panel stays open.
        if (listener != null) {
            listener.onFiltrate(selectedTypes, selectedWeights, this.startYear, this.endYear, selectedDegrees, selectedEndTime, recommendFlag);
            dismiss();
        }
    }


    /**
     * Builds a new picker each call and replaces pvTime. The type array enables only the first
     * wheel, which is the year. Both the final select and the scroll-change callback write the
     * year, so the TextView follows the wheel even if the picker is cancelled.
     */
    private void showTimePicker() {
        pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.i("pvTime", "onTimeSelect");
                if (isStartSelected) {
                    tvYearStart.setText(formatYear(date));
                } else {
                    tvYearEnd.setText(formatYear(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {//选中过程中事件回调
                        Log.i("pvTime", "onTimeSelectChanged");
                        if (isStartSelected) {
                            tvYearStart.setText(formatYear(date));
                        } else {
                            tvYearEnd.setText(formatYear(date));
                        }
                    }
                })
                .setType(new boolean[]{true, false, false, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//取消按钮点击事件
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(7)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // The picker runs as its own dialog, which is moved to the bottom at full screen width
        // with a 0.3 dim.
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
     * Keeps only the year, using the default locale and time zone. For example, a Date in mid-2015
     * becomes "2015".
     */
    private String formatYear(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return simpleDateFormat.format(date);
    }


}
