/*
 * Shows a confirm or notice dialog whose title and message come from the constructor and whose
 * buttons are chosen at show time. ButterKnife binds the views in initView, so the setters that
 * touch views need that binding to have happened. Each showX method picks a button set, fills in
 * the title and text, calls show and returns the dialog. Any confirming button dismisses the
 * dialog and then calls sureListener; the cancel button dismisses it and then calls
 * cancelListener.
 */
package com.dc.drink.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.BaseDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;

public class AppDialog extends BaseDialog  {
    @BindView(R.id.btn_cancel)
    public Button btnCancel;

    @BindView(R.id.remind_content)
    public TextView remindContent;

    @BindView(R.id.btn_sure)
    public Button btnSure;

    @BindView(R.id.layout_double)
    public LinearLayout layoutDouble;

    @BindView(R.id.layout)
    public LinearLayout layout;

    @BindView(R.id.line)
    public View line;

    @BindView(R.id.line1)
    public View line1;

    @BindView(R.id.llDuoble)
    public LinearLayout llDuoble;
    @BindView(R.id.btn_single_sure)
    public Button btnSingleSure;
    @BindView(R.id.tvKnow)
    public TextView tvKnow;
    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;


    public String content;

    public OnSureListener sureListener;

    /**
     * Set only through setOnCancelListener; neither constructor takes it.
     */
    public OnCancelListener cancelListener;
    public String title;

    public AppDialog(@NonNull Context context, String title, String content, OnSureListener sureListener) {
        super(context);
        this.sureListener = sureListener;
        this.title = title;
        this.content = content;
    }

    /**
     * Leaves title and sureListener null, so the title view is hidden and confirming only
     * dismisses.
     */
    public AppDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_app;
    }

    @Override
    public void initView(View viewRoot) {
        ButterKnife.bind(this, viewRoot);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSingleSure.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // With cancelable off, the back key does not close the dialog, so its buttons are the way
        // out.
        setCancelable(false);
    }

    public AppDialog applyDarkTheme() {
        layout.setBackgroundResource(R.drawable.dialog_black_bg);
        line.setBackgroundResource(R.color.app_theme_line_black);
        line1.setBackgroundResource(R.color.app_theme_line_black);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
        remindContent.setTextColor(ColorUtils.getColor(R.color.white));
        btnCancel.setTextColor(ColorUtils.getColor(R.color.color_999));
        btnSure.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
        return this;
    }


    /**
     * An empty or null title hides the title view instead of showing blank text. tvKnow's
     * visibility is left as it is.
     */
    public AppDialog showDoubleButtons() {
        llDuoble.setVisibility(View.VISIBLE);
        btnSingleSure.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        remindContent.setText(content);
        show();
        return this;
    }

    public AppDialog showSingleButton() {
        llDuoble.setVisibility(View.GONE);
        btnSingleSure.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        remindContent.setText(content);
        show();
        return this;
    }


    /**
     * Hides both the double-button row and the single confirm button, leaving only tvKnow.
     */
    public AppDialog showKnowButton() {
        llDuoble.setVisibility(View.GONE);
        btnSingleSure.setVisibility(View.GONE);
        tvKnow.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        remindContent.setText(content);
        show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        // The single confirm, tvKnow and sure buttons share one path. Each branch dismisses first
        // and then calls its listener only if it is set, so a null listener just closes.
        switch (v.getId()) {
            case R.id.btn_single_sure:
            case R.id.tvKnow:
            case R.id.btn_sure:
                dismiss();
                if (sureListener != null) {
                    sureListener.onSuer();
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    public void setOnCancelListener(OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * The setters return this so that styling can be chained before a showX call.
     */
    public AppDialog setSureText(String text) {
        btnSure.setText(text);
        return this;
    }

    /**
     * The id is passed to ColorUtils.getColor, the same way R.color ids are used elsewhere in this
     * class.
     */
    public AppDialog setSureTextColor(int id) {
        btnSure.setTextColor(ColorUtils.getColor(id));
        return this;
    }

    public AppDialog setCancelText(String text) {
        btnCancel.setText(text);
        return this;
    }

    public AppDialog setCancelTextColor(int id) {
        btnCancel.setTextColor(ColorUtils.getColor(id));
        return this;
    }

    /**
     * Takes android.view.Gravity constants.
     */
    public void setRemindGravity(int gravity) {
        remindContent.setGravity(gravity);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSureListener {
        void onSuer();
    }
}
