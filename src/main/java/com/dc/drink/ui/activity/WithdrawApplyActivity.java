/*
 * Shows the outcome of a withdrawal request: the amount, a description and the receiving account,
 * all taken from a WithdrawData passed in the launch intent. Callers build that intent with
 * createIntent, and initData reads it back under the same key. Without that data the screen closes
 * at once.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.WithdrawData;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class WithdrawApplyActivity extends BaseTitleActivity {

    @BindView(R.id.tvBalance)
    public TextView tvBalance;
    @BindView(R.id.tvName)
    public MediumBoldTextView tvName;
    @BindView(R.id.tvAccount)
    public TextView tvAccount;
    @BindView(R.id.tvDes)
    public TextView tvDes;
    @BindView(R.id.payType)
    public MediumBoldTextView payType;
    @BindView(R.id.layoutAccount)
    public ConstraintLayout layoutAccount;

    /**
     * Key shared by createIntent and initData; both must use it, or the Serializable extra is not
     * found.
     */
    private static final String ACTIVITY_DATA = "activity_data";

    public static Intent createIntent(Context context, WithdrawData data) {
        Intent intent = new Intent(context, WithdrawApplyActivity.class);
        intent.putExtra(ACTIVITY_DATA, data);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("申请提现成功");
    }

    @Override
    public void initData() {
        WithdrawData withdrawData = (WithdrawData) getIntent().getSerializableExtra(ACTIVITY_DATA);
        if (withdrawData == null) {
            // There is nothing to display, so the screen finishes right away instead of showing
            // empty views.
            finish();
        } else {
            tvBalance.setText(withdrawData.getAmount());
            tvDes.setText(withdrawData.getDes());
            // The account part is optional. When it is absent, the name and account views keep
            // whatever text the layout gives them.
            if (withdrawData.getAccount() != null) {
                tvName.setText(withdrawData.getAccount().getName());
                tvAccount.setText(withdrawData.getAccount().getAccount());
            }
        }
    }
}
