/*
 * Shows a notice dialog that cannot be cancelled, whose single confirm button closes it and then
 * notifies an optional sure listener. getLayoutId names the layout, initView binds its views and
 * wires the button, and onViewClick handles the press.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.dialog.BaseDialog;

import androidx.annotation.NonNull;

public class AppraisalNoticeDialog extends BaseDialog {
    @BindView(R.id.remind_content)
    public TextView remindContent;
    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.btn_single_sure)
    public TextView btnSingleSure;

    public AppraisalNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_dialog_appraisal_notice;
    }

    @Override
    public void initView(View rootView) {
        butterknife.ButterKnife.bind(this, rootView);
        // The dialog itself is registered as the button's click listener.
        btnSingleSure.setOnClickListener(this);
    }

    @Override
    public void initWindow() {
        super.initWindow();
        // Back presses and outside taps cannot close it, so the confirm button is the only way out
        // shown here.
        setCancelable(false);
    }

    public AppraisalNoticeDialog display() {
        this.show();
        return this;
    }

    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_single_sure:
                // Dismissed before the callback runs, so the listener sees the dialog already
                // closed.
                dismiss();
                if (sureListener != null) {
                    sureListener.onSuer();
                }
                break;
        }
    }

    /**
     * Left null, the button only closes the dialog.
     */
    public OnSureListener sureListener;

    public interface OnSureListener {
        void onSuer();
    }

    public void setRemindGravity(int gravity) {
        // Needs initView to have bound remindContent first, or this throws NullPointerException.
        remindContent.setGravity(gravity);
    }
}
