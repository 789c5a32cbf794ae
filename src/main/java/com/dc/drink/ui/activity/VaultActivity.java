/*
 * Shows the user's wallet: a balance header filled from one request and a paged list of transfer
 * records, ten per page, filled from another. initData and later onResume calls fetch the balance,
 * while pull-to-refresh and load-more only touch the list, through a shared page counter. Tapping
 * a record opens its detail screen, and the header views lead to withdrawal, a transfer list or a
 * dialog explaining pending income. The two requests are asynchronous and independent, so either
 * part of the screen can update first.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.VaultTransfer;
import com.dc.drink.model.Wallet;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.ui.adapter.VaultTransferAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VaultActivity extends BaseTitleActivity {
    @BindView(R.id.ivBtn)
    public TextView ivBtn;
    @BindView(R.id.tvBalance)
    public MediumBoldTextView tvBalance;
    @BindView(R.id.tvBalanceIng)
    public TextView tvBalanceIng;
    @BindView(R.id.tvInBalance)
    public TextView tvInBalance;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.layoutVault)
    public ConstraintLayout layoutVault;

    public boolean firstResume = true;

    public VaultTransferAdapter transferAdapter;
    /**
     * The same list instance the adapter displays, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public List<VaultTransfer> transfers = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it only advances after a page returns at least one
     * record.
     */
    public int page = 1;

    public Wallet wallet;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vault;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();

        setTitle("金库");
        initRefreshLayout();
        initRecyclerView();
    }

    @Override
    public void initData() {
        reload();
    }

    /**
     * Starts the wallet and list requests together; resetting page before fetchTransfers makes
     * this a full reload rather than a load-more.
     */
    private void reload() {
        fetchWallet();
        page = 1;
        fetchTransfers();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(transferAdapter = new VaultTransferAdapter(transfers));
        transferAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VaultTransfer transfer = (VaultTransfer) adapter.getItem(position);
                startActivity(TransactionDetailActivity.createDataIntent(mContext, transfer, false));
            }
        });
        transferAdapter.setEmptyView(getEmptyView(recyclerView, "暂无记录"));
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts the list at page 1 but does not reload the wallet
                // balance.
                page = 1;
                fetchTransfers();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more requests the current page value, which the previous non-empty fetch
                // already advanced.
                fetchTransfers();
            }
        });
    }


    private void fetchTransfers() {
        ApiRequests.getUserCoupons("", page, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {
                // The spinners stop before parsing, so a bad body or a rejected status still ends
                // the refresh or load-more.
                showContent();
                finishRefreshing();
                try {
                    JSONObject json = new JSONObject(jsonData);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<VaultTransfer> newsList = GsonUtils.jsonToArrayList(json.optString("data"), VaultTransfer.class);
                        // For example, page 1 returns 10 records, the list is replaced and page
                        // becomes 2; a load-more that returns 0 records leaves page at 2 and marks
                        // no more data.
                        if(page == 1) {
                            transfers.clear();
                        }
                        transfers.addAll(newsList);
                        if(transferAdapter != null) {
                            transferAdapter.notifyDataSetChanged();
                        }
                        // An empty first page also ends loading, leaving the empty view set in
                        // initRecyclerView.
                        if(transfers.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if(newsList.size() == 0){
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                page++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                finishRefreshing();
            }
        });
    }

    /**
     * Each check reads the current state, so calling this when neither a refresh nor a load-more
     * is running changes nothing.
     */
    private void finishRefreshing() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void fetchWallet () {

        ApiRequests.getCoupons(new BaseJsonCallback() {
            @Override
            public void onSuccessful(String jsonData) {

                try {
                    JSONObject json = new JSONObject(jsonData);
                    int status = json.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // If parsing yields null, wallet becomes null and updateBalance leaves the
                        // header as it was.
                        wallet = GsonUtils.jsonToBean(json.optString("data"), Wallet.class);
                        updateBalance();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException exception) {

                exception.printStackTrace();
            }
        });

    }

    private void updateBalance() {
        if(wallet != null) {
            // The available amount is shown as the server sends it; the pending amount gets a "¥"
            // prefix, so entry_money "12.50" shows "¥12.50".
            tvBalance.setText(wallet.getAvail_money());
            tvBalanceIng.setText("¥" + wallet.getEntry_money());
        }
    }

    @OnClick({2131363212, 2131362290, 2131362544, 2131363104})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ivBtn, tvBalanceIng and tvInBalance have cases.
        switch (view.getId()) {
            case R.id.ivBtn:
                startActivity(new Intent(mContext, WithdrawActivity.class));
                break;
            case R.id.tvBalanceIng: {
                startActivity(VaultTransferActivity.createIntent(mContext, "0"));
            }
            break;
            case R.id.tvInBalance: {
                AppDialog appDialog = new AppDialog(mContext, "入账说明",
                        "您的商品发货后，相应收入会先进到「入账中金额」，交易完成后自动入账至「可用金额」（为保障双方交易体验，入账中金额不可提现或者抵扣订单）"
                        , () -> {});
                // The dialog's callback does nothing; only the acknowledge button is shown.
                appDialog.showKnowButton();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // the first resume is covered by initData; later ones refresh the balance
        if(firstResume) {
            firstResume = false;
        } else {
            // Refreshes only the balance, for example when coming back from a screen started here;
            // the record list keeps its loaded pages.
            fetchWallet();
        }
    }
}
