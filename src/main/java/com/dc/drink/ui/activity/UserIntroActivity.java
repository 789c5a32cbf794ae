/*
 * Lets the user edit a short personal introduction. The current text comes in through the
 * "activity_data" extra, and a counter beside the field tracks its length as the user types.
 * Confirming returns the trimmed text under the same extra key with RESULT_OK. Empty or blank
 * input is refused with a toast, and the screen stays open.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

public class UserIntroActivity extends BaseTitleActivity {
    public EditText introEdit;
    public TextView countView;
    public TextView totalCountView;
    public TextView confirmButton;


    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, UserIntroActivity.class);
        intent.putExtra("activity_data", data);
        return intent;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_intro;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("简介");

        introEdit = findViewById(R.id.etIntro);
        countView = findViewById(R.id.tvNum);
        totalCountView = findViewById(R.id.tvCount);
        confirmButton = findViewById(R.id.btn);

        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters, including spaces, while handleClick returns the trimmed
                // text; for example, "  hi " shows 5 but returns "hi".
                countView.setText(String.valueOf(s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String intro = getIntent().getStringExtra("activity_data");
        if(!TextUtils.isEmpty(intro)) {
            countView.setText(String.valueOf(intro.length()));
            introEdit.setText(intro);
            // Places the cursor after the last character so typing continues the existing text.
            introEdit.setSelection(intro.length());
        } else {
            // With no incoming text the field is never changed, so the watcher does not run and
            // the counter has to be set here.
            countView.setText("0");
        }
    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        if(v.getId() == R.id.btn) {
            String text = introEdit.getText().toString().trim();
            // Whitespace-only input trims to empty and is refused as well.
            if(TextUtils.isEmpty(text)){
                showToast("请填写一下您的个人介绍");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("activity_data", text);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
