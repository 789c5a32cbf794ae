/*
 * Shows the details of one deposit record, fetched by id. createIntent stores the id under
 * "activity_id", and initView reads it back, sets the title and builds the list. initData then
 * calls loadDetail. That request parses the response's "data" object into a Deposit, keeps it in
 * deposit, and calls updateViews. updateViews fills the image, title, amount and payment account,
 * and refills items in place. The adapter was given that same list in setupRecycler, so
 * setupRecycler must run before any data arrives.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.Deposit;
import com.dc.drink.model.DepositItem;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.DepositAdapter2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DepositDetailActivity extends BaseTitleActivity {

    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvTitle)
    public MediumBoldTextView tvTitle;
    @BindView(R.id.tvAccount)
    public TextView tvAccount;
    @BindView(R.id.tvAmount)
    public TextView tvAmount;
    @BindView(R.id.ll_tab)
    public LinearLayout llTab;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public String activityId;
    public Deposit deposit;
    public DepositAdapter2 adapter;
    /**
     * This exact list instance is passed to the adapter. updateViews clears and refills it, then
     * notifies the adapter, and never replaces it. A new list would not be seen by the adapter.
     */
    public List<DepositItem> items = new ArrayList<>();

    /**
     * The key "activity_id" must match the one read in initView. If the extra is missing,
     * activityId is null and is sent to the request as-is.
     */
    public static Intent createIntent(Context context, String id) {
        Intent i = new Intent(context, DepositDetailActivity.class);
        i.putExtra("activity_id", id);
        return i;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        activityId = getIntent().getStringExtra("activity_id");
        setTitle("保证金详情");
        setupRecycler();
    }

    @Override
    public void initData() {
        loadDetail();
    }

    private void loadDetail() {
        // Views change only when the status check in AppUtils.requestSucceed passes and "data"
        // parses to a non-null Deposit. Parse errors are caught and printed. Request errors reach
        // onError, which does nothing, so the screen keeps what it showed before.
        ApiRequests.getExchangeDetail(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonStr) {
                try {
                    JSONObject json = new JSONObject(jsonStr);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        Deposit detail = GsonUtils.jsonToBean(json.optString("data"), Deposit.class);
                        if (detail != null) {
                            // The parsed detail is stored before updateViews, because updateViews
                            // reads only the deposit field.
                            deposit = detail;
                            updateViews();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    private void updateViews() {
        if (deposit != null) {
            GlideUtils.loadImageView(deposit.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);
            tvTitle.setText(deposit.getGoods_title());
            tvAmount.setText("保证金金额：" + deposit.getPrice() + "元");

            // A pay_type of "2" keeps the Alipay label. Any other value, including null, switches
            // to the WeChat label. For example, pay_type "1" with account "abc" shows "微信账号：abc".
            String text = "支付宝账号：";
            if (!"2".equals(deposit.getPay_type())) {
                text = "微信账号：";
            }
            // A null or empty account blanks the line instead of showing the label by itself.
            if (TextUtils.isEmpty(deposit.getPay_account())) {
                tvAccount.setText("");
            } else {
                tvAccount.setText(text + deposit.getPay_account());
            }

            // Clearing first keeps a repeated load from appending duplicates to the list.
            items.clear();
            if (deposit.getList().size() > 0) {
                items.addAll(deposit.getList());
            }
            adapter.notifyDataSetChanged();
        }

    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Item animations are turned off, so the full refresh from notifyDataSetChanged redraws
        // rows directly.
        recyclerView.setItemAnimator(null);
        adapter = new DepositAdapter2(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DepositItem item = (DepositItem) adapter.getItem(position);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind creates DepositDetailActivity_ViewBinding over the window's decor view
        // and fills the @BindView fields. The layout therefore has to be in place by this point.
        ButterKnife.bind(this);
    }
}
