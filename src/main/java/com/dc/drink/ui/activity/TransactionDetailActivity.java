/*
 * Shows the detail of one wallet transaction. It can be opened with only an id (createIdIntent) or
 * with a whole VaultTransfer (createDataIntent), and both intents carry a flag that shows or hides
 * the bottom layout. initView reads the extras, and initData takes the id from the passed object
 * when there is one before calling loadTransaction. bindTransaction shows the server result when
 * one was parsed; otherwise it falls back to the passed object, which matters when the request
 * fails. The detail button opens VaultActivity.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.VaultTransfer;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ColorUtils;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import org.json.JSONObject;

public class TransactionDetailActivity extends BaseTitleActivity {


    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.tvAmount)
    public MediumBoldTextView tvAmount;
    @BindView(R.id.tvType)
    public ImageView tvType;
    @BindView(R.id.tvFenLei)
    public TextView tvFenLei;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvText)
    public TextView tvText;

    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.layoutGoods)
    public LinearLayout layoutGoods;
    @BindView(R.id.cardView)
    public CardView cardView;
    @BindView(R.id.layoutBottom)
    public LinearLayout layoutBottom;
    /**
     * Parsed server result; null until a successful response parses.
     */
    public VaultTransfer transaction;
    /**
     * Object from createDataIntent; used to pick the id and as the fallback display in
     * bindTransaction.
     */
    public VaultTransfer passedTransaction;

    public String transactionId;
    /**
     * True only when a VaultTransfer was passed in; it is sent with the request.
     */
    public boolean fromPassedData = false;

    public static Intent createIdIntent(Context context, String id, boolean isShow) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("activity_id", id);
        intent.putExtra("act_key_boolean_type", isShow);

        return intent;
    }

    /**
     * VaultTransfer must be Serializable, since initView reads it back with getSerializableExtra.
     */
    public static Intent createDataIntent(Context context, VaultTransfer transfer, boolean isShow) {
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtra("activity_data", transfer);
        intent.putExtra("act_key_boolean_type", isShow);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyWhiteStyle();
        transactionId = getIntent().getStringExtra("activity_id");
        passedTransaction = (VaultTransfer) getIntent().getSerializableExtra("activity_data");
        // Defaults to false, so an intent without the flag hides the bottom layout.
        boolean isShow = getIntent().getBooleanExtra("act_key_boolean_type", false);
        if (isShow) {
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            layoutBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        setTitle("交易详情");
        if (passedTransaction != null) {
            // The passed object's id overrides any "activity_id" extra.
            transactionId = passedTransaction.getId();
            fromPassedData = true;
        }

        loadTransaction();
    }

    /**
     * On success, the "data" field is parsed and bound. On a network error, bindTransaction still
     * runs so a passed object is shown. When requestSucceed rejects the status, nothing is bound.
     */
    private void loadTransaction() {
        ApiRequests.getTransactionInfo(transactionId, fromPassedData, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String json) {
                try {
                    JSONObject jsonRoot = new JSONObject(json);
                    int status_code = jsonRoot.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status_code)) {
                        //成功
                        transaction = GsonUtils.fromJson(jsonRoot.optString("data"), VaultTransfer.class);
                        bindTransaction();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                bindTransaction();
            }
        });
    }

    /**
     * Prefers the server result over the passed object; when both are null the views stay as laid
     * out.
     */
    private void bindTransaction() {
        if (transaction != null) {
            // Only a "-" sign turns the amount red; any other sign, including null, shows green.
            // For example, sign "-" and amount "20.00" display "-¥20.00".
            if ("-".equals(transaction.getSign())) {
                tvAmount.setTextColor(ColorUtils.getColor(R.color.color_price_red));
            }else{
                tvAmount.setTextColor(ColorUtils.getColor(R.color.color_price_green));
            }
            tvAmount.setText(transaction.getSign() + "¥" + transaction.getAmount());

            tvStatus.setText(transaction.getDisplay());
            tvFenLei.setText(transaction.getTitle());
            tvTime.setText(transaction.getTm());
            layoutGoods.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(transaction.getTips())) {
                tvTip.setVisibility(View.GONE);
            } else {
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(transaction.getTips());
            }
            GlideUtils.loadImageView(transaction.getIcon(), tvType);
            // The account row takes priority over the goods row: with an account it shows
            // "account(account_name)", otherwise the goods title, and with neither the row is
            // hidden.
            if (!TextUtils.isEmpty(transaction.getAccount())) {
                layoutGoods.setVisibility(View.VISIBLE);
                tvText.setText("账户");
                tvName.setText(transaction.getAccount() + "(" + transaction.getAccount_name() + ")");
            } else if (!TextUtils.isEmpty(transaction.getGoods_title())) {
                layoutGoods.setVisibility(View.VISIBLE);
                tvText.setText("商品");
                tvName.setText(transaction.getGoods_title());
            } else {
                layoutGoods.setVisibility(View.GONE);
            }
        } else if (passedTransaction != null) {
            if ("-".equals(passedTransaction.getSign())) {
                tvAmount.setTextColor(ColorUtils.getColor(R.color.color_price_red));
            }else{
                tvAmount.setTextColor(ColorUtils.getColor(R.color.color_price_green));
            }
            tvAmount.setText(passedTransaction.getSign() + "¥" + passedTransaction.getAmount());
            tvStatus.setText(passedTransaction.getDisplay());
            tvFenLei.setText(passedTransaction.getTitle());
            tvName.setText(passedTransaction.getTitle());
            tvTime.setText(passedTransaction.getTm());
            GlideUtils.loadImageView(passedTransaction.getIcon(), tvType);
            tvTip.setVisibility(View.GONE);
            layoutGoods.setVisibility(View.GONE);
        }
    }

    /**
     * Opens VaultActivity without extras, whichever transaction is shown.
     */
    @OnClick({R.id.btnDetail})
    public void onViewClicked() {
        startActivity(new Intent(mContext, VaultActivity.class));
    }
}
