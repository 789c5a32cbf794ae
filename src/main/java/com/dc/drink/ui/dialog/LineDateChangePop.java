/*
 * A narrow popup next to an anchor view that offers day, week and month choices. show dims the
 * whole activity window and places the popup. A tap on one of the three options reports 0, 1 or 2
 * to the listener and then dismisses the popup. Every dismissal, including an outside tap,
 * restores full opacity through the dismiss listener.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 日周月切换 右侧pop
 */
public class LineDateChangePop extends PopupWindow {

    public View contentView;
    public BaseActivity activity;

    public LineDateChangePop(Context context) {
        super(context);
        // The context must be a BaseActivity or this cast throws ClassCastException; that
        // activity's window is the one that gets dimmed.
        activity = (BaseActivity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_line_date, null);
        // Binding connects tvDay, tvWeek and tvMonth to onViewClicked.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(SizeUtils.dp2px(50.0F));
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // Focusable so the popup receives key input; with focus, back closes it.
        this.setFocusable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setAnimationStyle(R.style.showPopupRight);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.65 set in show, whichever way the popup closes.
                setBackgroundAlpha(1.0f);
            }

        });
    }

    /**
     * Dims the activity window to 65% and places the popup relative to v, lifted by
     * SizeUtils.dp2px(150.0F) from the drop-down position.
     */
    public LineDateChangePop show(View v) {
        setBackgroundAlpha(0.65f);
        //显示位置
        this.showAsDropDown(v, 0, -SizeUtils.dp2px(150.0F), Gravity.TOP | Gravity.RIGHT);
        return this;
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup; 1.0 is fully opaque.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Optional. With none set, a choice only dismisses the popup.
     */
    public OnDateTypeSelectedListener listener;

    @OnClick({R.id.tvDay, R.id.tvWeek, R.id.tvMonth})
    public void onViewClicked(View view) {
        // Day maps to 0, week to 1 and month to 2, whatever order the cases are written in.
        switch (view.getId()) {
            case R.id.tvDay:
                if (listener != null) listener.onDateTypeSelected(0);
                dismiss();
                break;
            case R.id.tvMonth:
                if (listener != null) listener.onDateTypeSelected(2);
                dismiss();
                break;
            case R.id.tvWeek:
                if (listener != null) listener.onDateTypeSelected(1);
                dismiss();
                break;
        }
    }

    public void setOnDateTypeSelectedListener(OnDateTypeSelectedListener onDateTypeSelectedListener) {
        listener = onDateTypeSelectedListener;
    }

    public interface OnDateTypeSelectedListener {
        void onDateTypeSelected(int type);
    }
}
