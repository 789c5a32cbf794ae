/*
 * Lets the user withdraw wallet balance to a chosen receiving account. On start, initData loads
 * the wallet and fills in the balance and any default account. The user may pick another account
 * through ReceiveAccountActivity, and that result replaces the account field. Submitting checks
 * the account, the amount format, the balance and a minimum of 1 in that order, then fetches app
 * config and opens a code dialog; once a code is verified it posts the withdrawal. On success it
 * opens WithdrawApplyActivity with the returned data, or only shows a toast when no data comes
 * back, and this screen then finishes.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.ReceiveAccount;
import com.dc.drink.model.Wallet;
import com.dc.drink.model.WithdrawData;
import com.dc.drink.ui.dialog.WithdrawCodeDialog;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.NumberUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

public class WithdrawActivity extends BaseTitleActivity {

    @BindView(R.id.tvBalance)
    public TextView tvBalance;
    @BindView(R.id.etAmount)
    public EditText etAmount;
    @BindView(R.id.tvAll)
    public MediumBoldTextView tvAll;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvAccount)
    public TextView tvAccount;
    @BindView(R.id.payType)
    public MediumBoldTextView payType;
    @BindView(R.id.layoutAccount)
    public ConstraintLayout layoutAccount;
    @BindView(R.id.btnSubmit)
    public MediumBoldTextView btnSubmit;

    /**
     * Text last read from the amount field by validateAmount. The dialog callback sends this
     * stored value, so it holds the input as it was at the last submit click, not any later edit.
     */
    public String amount;
    /**
     * Null until loadWallet succeeds. While null, the all button does nothing and validateAmount
     * skips the balance check.
     */
    public Wallet wallet;
    /**
     * Chosen receiving account, set from the wallet's default or from the picker result. Submit
     * refuses while it is null.
     */
    public ReceiveAccount account;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleBarBackgroundColor(R.color.color_toast_yellow);
        setTitle("提现");
        tvTip.setVisibility(View.GONE);
        // Rewrites the text while the user types. Each setText fires this watcher again, and that
        // second pass finds the text already in shape, so it changes nothing more.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keep at most two decimals, prefix a bare "." with "0" and drop leading zeros
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "1.234" that is 5 - 1 - 1 = 3, which
                    // is more than 2, so the text is cut at the point's index plus 3, giving
                    // "1.23", and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        etAmount.setText(s);
                        etAmount.setSelection(s.length());
                    }
                }
                // Matches only when the whole text is a lone point: "." becomes "0." and the
                // cursor goes after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etAmount.setText(s);
                    etAmount.setSelection(2);
                }
                // A leading zero followed by anything other than a point collapses to the zero
                // alone: "05" becomes "0", while "0.5" is left untouched.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etAmount.setText(s.subSequence(0, 1));
                        etAmount.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        loadWallet();
    }

    /**
     * Asks the server for wallet data. When AppUtils accepts the status, the "data" object is
     * parsed into a Wallet and the views are refreshed. Parse and request errors are only logged,
     * and wallet stays as it was.
     */
    private void loadWallet() {
        ApiRequests.getCoupons(new BaseJsonCallback() {

            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        wallet = GsonUtils.jsonToBean(jsonObject.optString("data"),
                                Wallet.class);
                        updateWalletViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
            }
        });
    }

    private void updateWalletViews() {
        if (wallet != null) {
            tvBalance.setText(wallet.getAvail_money());
            // The wallet may carry a default account. When present it becomes the submit target;
            // otherwise account keeps its current value, such as a choice already returned from
            // the picker.
            if (wallet.getAccount() != null) {
                account = wallet.getAccount();
                tvName.setText(account.getName());
                tvAccount.setText(account.getAccount());
            }
        }
    }

    @OnClick({R.id.tvAll, R.id.layoutAccount, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                if (wallet != null) {
                    etAmount.setText(wallet.getAvail_money());
                }
                break;
            case R.id.layoutAccount:
                // Request code 111 ties the picker's reply to onActivityResult, and activity_type
                // 1 is passed to the picker as is.
                startActivityForResult(new Intent(mContext, ReceiveAccountActivity.class).putExtra("activity_type", 1), 111);
                break;
            case R.id.btnSubmit:
                // Checks run in order and stop at the first failure: missing account, then an
                // empty, non-numeric or over-balance amount, then anything below 1. For input
                // "0.5" the first two checks pass and the third shows the minimum toast.
                if (account == null) {
                    showToast("请选择提现账户");
                    return;
                }
                if (!validateAmount()) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                // validateAmount has just stored the trimmed text in amount and confirmed it is
                // numeric, so this parse reads that same value.
                if (Double.parseDouble(amount) < 1) {
                    showToast("最低提现一元");
                    return;
                }
                showWithdrawCodeDialog();
                break;
        }
    }

    /**
     * Fetches app config first and opens the code dialog only when that request succeeds; the
     * response body is not read. On error the server message is shown and no dialog appears.
     */
    private void showWithdrawCodeDialog() {
        ApiRequests.getAppConfig(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                new WithdrawCodeDialog(mContext, new WithdrawCodeDialog.CodeVerifyListener() {
                    @Override
                    public void onVerified(String verifiedCode) {
                        // Sends the amount stored at the last submit click, together with the
                        // verified code and a fixed pay-type string.
                        requestWithdraw(amount, verifiedCode, "支付宝");
                    }
                }).show();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Posts the withdrawal. A status that AppUtils accepts ends this screen; a rejected status, a
     * parse error or a request error leaves the screen open.
     */
    private void requestWithdraw(String mAmount, String code, String type) {
        ApiRequests.withdrawCash(mAmount, code, type, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        WithdrawData withdrawData = GsonUtils.jsonToBean(jsonObject.optString("data"),
                                WithdrawData.class);
                        // A parsed WithdrawData opens the result page with it; a null result only
                        // shows a success toast.
                        if (withdrawData != null) {
                            startActivity(WithdrawApplyActivity.createIntent(mContext, withdrawData));
                        } else {
                            showToast("提现申请成功");
                        }
                        // Runs on both branches, so after a successful request this form is
                        // removed from the back stack.
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Empty or non-numeric text returns false with no toast of its own, so only the caller's
     * generic message appears. An amount above the balance shows its own toast, and the caller
     * then shows the generic one as well.
     */
    private boolean validateAmount() {
        amount = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        if (!NumberUtils.isNumber(amount)) {
            return false;
        }
        // With no wallet loaded, this comparison is skipped and any numeric amount passes. With
        // balance "100.00", input "150" fails, while "100" passes because only strictly larger
        // amounts are rejected.
        if (wallet != null) {
            double aDouble = Double.parseDouble(wallet.getAvail_money());
            if (aDouble < Double.parseDouble(amount)) {
                showToast("余额不足");
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to the picker request replaces account; a cancelled picker keeps
        // the previous choice.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            account = (ReceiveAccount) data.getSerializableExtra("data");
            if (account != null) {
                tvName.setText(account.getName());
                tvAccount.setText(account.getAccount());
            }
        }

    }
}
