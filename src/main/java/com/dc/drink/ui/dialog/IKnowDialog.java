/*
 * Shows a notice dialog with an optional title, a body text and one button that closes it.
 * setTitleAndContent fills the views bound in initView and then shows the dialog. Taps reach
 * onViewClick through the listener that initView puts on the button.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.dialog.BaseDialog;

public class IKnowDialog extends BaseDialog {

    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.tvContent)
    public TextView tvContent;
    @BindView(R.id.btnIKnow)
    public MediumBoldTextView btnIKnow;

    public IKnowDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses the bound views, so initView must have run first. A null or empty title hides the title
     * view with GONE, so it takes no space; any other title is shown. Returns this after show() so
     * the caller can keep a reference.
     */
    public IKnowDialog setTitleAndContent(String title, String content) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        tvContent.setText(content);
        // On later changes to the body text, text of more than one line is aligned to the start
        // and a single line is centred.
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (tvContent.getLineCount()>1){
                    tvContent.setGravity(Gravity.START);
                }else {
                    tvContent.setGravity(Gravity.CENTER);
                }
            }
        });
        show();
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_i_know;
    }

    @Override
    public void initView(View view) {
        // Fills the annotated fields from view; they stay null until this runs.
        ButterKnife.bind(this, view);
        // The dialog itself is the click listener, so taps arrive in onViewClick.
        btnIKnow.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            // Only the button's id is handled; any other id has no effect.
            case R.id.btnIKnow:
                dismiss();
                break;
        }
    }
}
