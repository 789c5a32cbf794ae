/*
 * Screen for editing a single text value, either a shop name or a shop address. The caller builds
 * the launch intent with newIntent, which passes the current text and a type code. initView reads
 * both values back, prefills the edit box, and picks the title and hint from the type.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.jiuchengjiu.R;

/**
 * 修改名称页面
 */
public class UserEditNameActivity extends BaseTitleActivity {
    /**
     * 修改名称
     */
    public static final int TYPE_NAME = 33;

    /**
     * 修改地址
     */
    public static final int TYPE_ADDRESS = 44;

    /**
     * Prefilled in initView with the text passed through newIntent.
     */
    public EditText nameEdit;
    public LinearLayout btnLayout;

    /**
     * 修改类型(名称、地址)
     */
    public int type;

    /**
     * Puts the starting text under "activity_data" and the mode under "activity_type", which are
     * the keys that initView reads.
     */
    public static Intent newIntent(Context context, String text, int type) {
        Intent intent = new Intent(context, UserEditNameActivity.class);
        intent.putExtra("activity_data", text);
        intent.putExtra("activity_type", type);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_edit_name;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the intent has no type, the screen falls back to name editing.
        type = getIntent().getIntExtra("activity_type", TYPE_NAME);
        nameEdit = findViewById(R.id.etName);
        btnLayout = findViewById(R.id.llBtn);
        nameEdit.setText(getIntent().getStringExtra("activity_data"));
        // Any type other than TYPE_NAME or TYPE_ADDRESS, for example 0, still prefills the text
        // but leaves the title and hint unchanged.
        if (type == TYPE_NAME) {
            setTitle("店铺名称");
            nameEdit.setHint("请输入您的店铺名称");
        } else if (type == TYPE_ADDRESS) {
            setTitle("店铺地址");
            nameEdit.setHint("请输入您的店铺地址");
        }
    }

    @Override
    public void initData() {
    }
}
