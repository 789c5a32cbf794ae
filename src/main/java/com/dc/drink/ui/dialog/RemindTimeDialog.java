/*
 * Runs a reminder dialog at three-quarters of the screen width that offers a single choice among
 * three option rows and three time slots, each slot edited through a dropdown wheel. setTimeTexts
 * stores the slot values and fills their labels, and selectFiveMinutes preselects the first option
 * row and shows the dialog. Tapping a slot opens a new RemindTimePop over it, and each wheel
 * change writes the item's type back into time1, time2 or time3. The sure button hands the three
 * stored strings to OnSureListener, while the option-row choice is held only in the views'
 * selected state.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.model.ChoseItem;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class RemindTimeDialog extends BaseDialog {

    public BaseActivity activity;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.iv10)
    ImageView iv10;
    @BindView(R.id.tv10)
    TextView tv10;
    @BindView(R.id.iv30)
    ImageView iv30;
    @BindView(R.id.tv30)
    TextView tv30;
    @BindView(R.id.btnCancel)
    MediumBoldTextView btnCancel;
    @BindView(R.id.btnSure)
    MediumBoldTextView btnSure;
    @BindView(R.id.layout5)
    LinearLayout layout5;
    @BindView(R.id.layout10)
    LinearLayout layout10;
    @BindView(R.id.layout30)
    LinearLayout layout30;
    @BindView(R.id.tvTime1)
    TextView tvTime1;
    @BindView(R.id.layoutTime1)
    RelativeLayout layoutTime1;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.layoutTime2)
    RelativeLayout layoutTime2;
    @BindView(R.id.tvTime3)
    TextView tvTime3;
    @BindView(R.id.layoutTime3)
    RelativeLayout layoutTime3;
    private OnSureListener onSureListener;

    /**
     * Current value of each slot. Each starts empty, is replaced by setTimeTexts and by wheel
     * changes in RemindTimePop, and is what onSure reports.
     */
    private String time1 = "", time2 = "", time3 = "";

    public RemindTimeDialog(@NonNull Context context) {
        super(context);
        // The context is cast to BaseActivity, so building this dialog from any other kind of
        // Context throws ClassCastException.
        this.activity = (BaseActivity) context;
    }

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_remind_time;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only when location equals 304 is the window moved to the bottom; otherwise the default
        // gravity stays.
        if (this.location == 304) {
            dialogWindow.setGravity(Gravity.BOTTOM);
        }
        dialogWindow.setWindowAnimations(getAnimStyle() == 0 ? R.style.promptdialog_anim : getAnimStyle()); // 添加动画
        DisplayMetrics m = context.getResources().getDisplayMetrics();
        int width = m.widthPixels;
        // For example, a 1080 px wide screen gives an 810 px dialog; the height keeps the window's
        // default.
        lp.width = (int) (width * 0.75); // 宽度
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initView(View view) {
        // The fields are filled here, so binding has to come before the listeners are attached;
        // this dialog is the click listener for all eight views.
        ButterKnife.bind(this, view);
        layout5.setOnClickListener(this);
        layout10.setOnClickListener(this);
        layout30.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        layoutTime1.setOnClickListener(this);
        layoutTime2.setOnClickListener(this);
        layoutTime3.setOnClickListener(this);
    }

    /**
     * Stores the raw values but shows the placeholder label for empty or null ones, because
     * TextUtils.isEmpty treats both as empty. It writes to the bound text views, so it must run
     * after binding, and it returns this for chaining.
     */
    public RemindTimeDialog setTimeTexts(String time1, String time2, String time3) {
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;

        String showTime1 = TextUtils.isEmpty(time1) ? "暂不提醒" : this.time1;
        String showTime2 = TextUtils.isEmpty(time2) ? "暂不提醒" : this.time2;
        String showTime3 = TextUtils.isEmpty(time3) ? "暂不提醒" : this.time3;
        tvTime1.setText(showTime1);
        tvTime2.setText(showTime2);
        tvTime3.setText(showTime3);
        return this;
    }

    /**
     * Marks the first row's icon and text as selected, then shows the dialog; the other two rows
     * keep whatever state they had.
     */
    public RemindTimeDialog selectFiveMinutes(){
        iv5.setSelected(true);
        tv5.setSelected(true);
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSure:
                // The dialog is dismissed only when a listener is set; with no listener the tap
                // has no effect.
                if (onSureListener != null) {
                    onSureListener.onSure(time1, time2, time3);
                    dismiss();
                }
                break;

            // The three rows act as one single-choice group. For example, tapping layout10 leaves
            // only iv10 and tv10 selected and clears the other four views.
            case R.id.layout5:
            case R.id.layout10:
            case R.id.layout30:
                iv5.setSelected(R.id.layout5 == v.getId());
                tv5.setSelected(R.id.layout5 == v.getId());
                iv10.setSelected(R.id.layout10 == v.getId());
                tv10.setSelected(R.id.layout10 == v.getId());
                iv30.setSelected(R.id.layout30 == v.getId());
                tv30.setSelected(R.id.layout30 == v.getId());
                break;
            // Opens a popup as wide as the slot row's measured width, with the wheel preset to
            // time1. Each wheel change updates the label and time1 at once, so the stored value
            // changes even if the dialog is later cancelled.
            case R.id.layoutTime1:
                new RemindTimePop(context, layoutTime1.getMeasuredWidth())
                        .showAt(tvTime1, getTimeOptions(), time1)
                        .setTypeSelectedListener(new RemindTimePop.OnTypeSelectedListener() {
                            @Override
                            public void onTypeSelected(ChoseItem type) {
                                tvTime1.setText(type.getDisplay());
                                time1 = type.getType();
                            }
                        });
                break;

            case R.id.layoutTime2:
                new RemindTimePop(context, layoutTime2.getMeasuredWidth())
                        .showAt(tvTime2, getTimeOptions(), time2)
                        .setTypeSelectedListener(new RemindTimePop.OnTypeSelectedListener() {
                            @Override
                            public void onTypeSelected(ChoseItem type) {
                                tvTime2.setText(type.getDisplay());
                                time2 = type.getType();
                            }
                        });
                break;

            case R.id.layoutTime3:
                new RemindTimePop(context, layoutTime3.getMeasuredWidth())
                        .showAt(tvTime3, getTimeOptions(), time3)
                        .setTypeSelectedListener(new RemindTimePop.OnTypeSelectedListener() {
                            @Override
                            public void onTypeSelected(ChoseItem type) {
                                tvTime3.setText(type.getDisplay());
                                time3 = type.getType();
                            }
                        });
                break;
        }
    }

    /**
     * Builds a fresh list of 102 items: the placeholder with an empty type, then "0" to "100" with
     * equal display and type. A stored "5" matches index 6 in RemindTimePop.showAt, while ""
     * leaves the wheel at index 0.
     */
    public List<ChoseItem> getTimeOptions() {
        List<ChoseItem> list = new ArrayList<>();
        list.add(new ChoseItem("暂不提醒", ""));
        for (int i = 0; i <= 100; i++) {
            list.add(new ChoseItem(i + "", i + ""));
        }
        return list;
    }

    /**
     * Receives the three slot strings in slot order.
     */
    public interface OnSureListener {
        public void onSure(String time1, String time2, String time3);
    }
}
