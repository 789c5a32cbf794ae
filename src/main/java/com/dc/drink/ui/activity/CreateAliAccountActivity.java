/*
 * Form for adding or editing a withdrawal account. An existing ReceiveAccount passed in the intent
 * prefills both fields and supplies the id to save under. Submitting trims and checks the inputs
 * and sends them through ApiRequests.saveWithdrawAccount. On success it returns RESULT_OK to the
 * caller and closes.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.ReceiveAccount;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;

public class CreateAliAccountActivity extends BaseTitleActivity {
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.btnSubmit)
    MediumBoldTextView btnSubmit;

    /**
     * Stores the account under the activity_data key that initView reads; pass null to create a
     * new account.
     */
    public static Intent createIntent(Context context, ReceiveAccount receiveAccount) {
        Intent intent = new Intent(context, CreateAliAccountActivity.class);
        intent.putExtra("activity_data", receiveAccount);
        return intent;
    }

    private ReceiveAccount receiveAccount;
    /**
     * Stays null when no account was passed, and that null is what gets sent as the id.
     */
    private String accountId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ali_account;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        receiveAccount = (ReceiveAccount) getIntent().getSerializableExtra("activity_data");
        if (receiveAccount != null) {
            accountId = receiveAccount.getId();
            etName.setText(receiveAccount.getName());
            etAccount.setText(receiveAccount.getAccount());
        }
    }

    @Override
    public void initData() {
        setTitle("添加支付宝");
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClicked() {
        // Both inputs are trimmed, so whitespace-only entries count as empty; the account is
        // checked before the name.
        String account = etAccount.getText().toString().trim();
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast("请输入支付宝账号");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名");
            return;
        }

        submitAccount(account, name);
    }

    private void submitAccount(String account, String name) {
        // The first argument is the fixed account-type label for this screen.
        ApiRequests.saveWithdrawAccount("支付宝", accountId, account, name, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("保存成功");
                // RESULT_OK tells a caller that started this screen for a result that the account
                // was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }
}
