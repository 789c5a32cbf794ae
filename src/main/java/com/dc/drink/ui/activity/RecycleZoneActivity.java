/*
 * Shows sell orders near a given address and coordinates in a paged, pull-to-refresh list, and
 * lets the user bid on an order or cancel a bid. The location comes from the intent extras written
 * by newIntent and is reused for every page. A bid first goes through checkBalanceAndBid, which
 * remembers the order and its row and asks the server for the available balance. BalanceCallback
 * then either shows a confirmation that leads to requestBid or offers a top-up. Top-ups run under
 * request code 2457, and onActivityResult reopens the bid dialog for the remembered order when the
 * top-up returns RESULT_OK.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.DividerLine;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.ui.adapter.SellOrderAdapter3;
import app.dialog2.BalanceLowDialog;
import app.dialog2.BidDialog;
import app.dialog2.TwoButtonDialog2;
import app.ui.listener.ConfirmListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RecycleZoneActivity extends BaseTitleActivity {


    /**
     * address, latitude and longitude are read from the intent in initData and passed unchanged to
     * every page request; a missing extra leaves the field null.
     */
    public String address;
    public String latitude;
    public String longitude;
    /**
     * Next page to request. reloadFirstPage resets it to 1, and it advances by one after each
     * non-empty page.
     */
    public int pageNum = 1;
    public SellOrderAdapter3 sellOrderAdapter;
    public List<SellOrder> sellOrders = new ArrayList<>();
    /**
     * Looked up with findViewById in initView, which has to happen before initRecyclerView and
     * initRefreshLayout use it.
     */
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Order of the latest bid attempt, set in checkBalanceAndBid so that a bid dialog can be
     * reopened for it after a top-up.
     */
    private SellOrder pendingBidItem;
    private int pendingBidPosition;

    /**
     * Writes the three extras under the same keys that initData reads back.
     */
    public static Intent newIntent(Context context, String address, String latitude, String longtiude) {
        Intent intent = new Intent(context, RecycleZoneActivity.class);
        intent.putExtra("act_key_address", address);
        intent.putExtra("act_key_latitude", latitude);
        intent.putExtra("act_key_longitude", longtiude);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycle_zone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("回收专区");
        // The right-hand title text leads to the order list opened in onRightClickHandled.
        setRightTextWithStyle("我的订单", 12f, ColorUtils.getColor(R.color.color_999));
        refreshLayout = this.findViewById(R.id.refreshLayout);
        recyclerView = this.findViewById(R.id.recyclerView);
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onRightClickHandled(View v) {
        super.onRightClickHandled(v);
        startActivity(MerchantOrderActivity.getStartIntent(mContext, 0));
    }

    private void initRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.app_theme_black);
        refreshLayout.setPadding(0, SizeUtils.dp2px(10.0F), 0, 0);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the current pageNum, which the previous non-empty page has
                // already advanced.
                loadSellOrders();
            }
        });
    }


    private void initRecyclerView() {
        recyclerView.setBackgroundResource(R.color.app_setting_black);
        recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(10.0F));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        DividerLine dividerLine = new DividerLine();
        dividerLine.setSize(SizeUtils.dp2px(10.0F));
        dividerLine.setColor(ColorUtils.getColor(R.color.app_theme_black));
        recyclerView.addItemDecoration(dividerLine);
        sellOrderAdapter = new SellOrderAdapter3(sellOrders);
        recyclerView.setAdapter(sellOrderAdapter);
        sellOrderAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SellOrder item = (SellOrder) adapter.getItem(position);
                // Tapping a row opens the detail screen for that order's id.
                startActivity(PoiDetailActivity.newIntent(mContext, item.getId()));
            }
        });
        sellOrderAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                SellOrder item = (SellOrder) adapter.getItem(position);
                if (view.getId() == R.id.btnBid) {
                    // The dialog's minimum is the order's price. The bid the user enters goes on
                    // to the balance check, not straight to the server.
                    new BidDialog(mContext).setListener(new BidDialog.BidListener() {
                        @Override
                        public void onBid(String bid) {
                            checkBalanceAndBid(item, position, bid);
                        }
                    }).setMinPrice(item.getPrice());
                } else if (view.getId() == R.id.btnCancel) {
                    // Cancelling is confirmed first; only the confirm button calls requestCancel.
                    new AppDialog(mContext, "", "确定取消出价?", new AppDialog.OnSureListener() {
                        @Override
                        public void onSuer() {
                            requestCancel(item, position);
                        }
                    }).setCancelText("再想想").setSureText("确定取消").showDoubleButtons();
                }
            }
        });
        // The empty view is set once here at setup, independent of the list contents.
        sellOrderAdapter.setEmptyView(getEmptyView(recyclerView, "附近暂无在售"));
    }

    private void requestCancel(SellOrder item, int position) {
        // An empty string is sent as the second argument. On success only the tapped row is
        // updated locally, with bid_status set to 1, instead of the page being reloaded.
        ApiRequests.payRecGoods(item.getId(), "", new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {

                showToast("已取消出价");
                item.setBid_status(1);
                sellOrderAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }


    @Override
    public void initData() {
        address = getIntent().getStringExtra("act_key_address");
        latitude = getIntent().getStringExtra("act_key_latitude");
        longitude = getIntent().getStringExtra("act_key_longitude");
        reloadFirstPage();
    }

    /**
     * Shared by the first load and pull-to-refresh. Resetting pageNum makes the next successful
     * response clear sellOrders before adding the new rows.
     */
    private void reloadFirstPage() {
        pageNum = 1;
        loadSellOrders();
    }


    private void loadSellOrders() {
        // Uses a page size of 10 with the same paging as the account list. For example, pages of
        // 10, 10 and 0 rows leave 20 orders, pageNum at 3 and the footer showing that no more data
        // is available.
        ApiRequests.getNearbyShops(address, latitude, longitude, pageNum, 10, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showContent();
                // The indicators are stopped before parsing, so a body that fails to parse still
                // ends the spinner.
                stopRefreshAndLoad();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        List<SellOrder> newsList = GsonUtils.jsonToArrayList(jsonObject.optString("data"), SellOrder.class);
                        // pageNum still holds the page that was just returned, so a page-1
                        // response replaces the list.
                        if (pageNum == 1) {
                            sellOrders.clear();
                        }
                        sellOrders.addAll(newsList);
                        if (sellOrderAdapter != null) {
                            sellOrderAdapter.notifyDataSetChanged();
                        }

                        // An empty page calls finishLoadMoreWithNoMoreData() and leaves pageNum
                        // unchanged.
                        if (newsList.size() == 0) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            pageNum++;

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Request errors only log and stop the indicators; the list keeps its old rows.
                stopRefreshAndLoad();
            }
        });
    }

    /**
     * Finishes whichever of refresh or load-more is running; when neither is running, nothing is
     * called.
     */
    private void stopRefreshAndLoad() {
        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reopens bidding only when a top-up started under 2457 returns RESULT_OK and a bid was
        // attempted earlier. The remembered order is reused with its stored row position.
        if (requestCode == 2457 && resultCode == RESULT_OK && pendingBidItem != null) {
            SellOrder item = pendingBidItem;
            int position = pendingBidPosition;
            BidDialog bidDialog = new BidDialog(mContext);
            bidDialog.setListener(new BidDialog.BidListener() {
                @Override
                public void onBid(String bid) {
                    checkBalanceAndBid(item, position, bid);
                }
            }).setMinPrice(item.getPrice());
            // This dialog is shown explicitly. The new bid passes through the balance check again
            // before it reaches the server.
            bidDialog.show();
        }
    }

    /**
     * Remembers the order and its row before the request, so that if the balance is too low and
     * the user tops up, onActivityResult can reopen the bid dialog for them.
     */
    private void checkBalanceAndBid(SellOrder item, int position, String bid) {
        pendingBidItem = item;
        pendingBidPosition = position;
        // BalanceCallback carries the bid, the order and the position, so the balance reply can be
        // compared against the bid and acted on.
        ApiRequests.getRecommendConfig(new BalanceCallback(this, bid, item, position));
    }

    private void requestBid(SellOrder item, int position, String bid) {
        // On success bid_status becomes 2 and only that row is redrawn.
        ApiRequests.bidRecGoods(item.getId(), bid, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("出价成功");
                item.setBid_status(2);
                sellOrderAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // 110: balance too low, offer a top-up
                if (110 == e.errorCode) {
                    new BalanceLowDialog(mContext).setListener(new ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            // This top-up uses the same request code 2457 as the one offered by
                            // BalanceCallback, so both paths come back through onActivityResult.
                            startActivityForResult(WalletUpActivity.createIntent(mContext, "333"), 2457);
                        }
                    }).show();
                } else {
                    showToast(e.message);
                }
            }
        });
    }

    /**
     * Handles the balance reply for one bid attempt. It keeps its own reference to the activity
     * for the context, the toasts and starting the top-up, and it calls the outer requestBid once
     * the user confirms.
     */
    public class BalanceCallback extends BaseJsonCallback {
        private final RecycleZoneActivity activity;
        private final String bid;
        private final SellOrder item;
        private final int position;

        public BalanceCallback(RecycleZoneActivity activity, String bid, SellOrder item, int position) {
            this.activity = activity;
            this.bid = bid;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onSuccessful(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt("status");
                if (AppUtils.requestSucceed(activity.mContext, status)) {
                    // avail_money is read from the top level of the response. When it is absent or
                    // empty, neither dialog is shown and nothing further happens.
                    String balance = jsonObject.optString("avail_money");
                    if (!TextUtils.isEmpty(balance)) {
                        // Both strings are parsed as doubles. A balance of 50 with a bid of 30
                        // leads to the confirmation dialog, while a bid of 80 leads to the
                        // low-balance dialog. A non-numeric value throws, and the catch below only
                        // logs it.
                        if (Double.parseDouble(balance) >= Double.parseDouble(bid)) {

                            new TwoButtonDialog2(activity.mContext).setListener(new ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Only the confirm button sends the bid; cancelling does
                                    // nothing.
                                    requestBid(item, position, bid);
                                }
                            }).setContent("出价完成后等待客户确认，交易期间资金将冻结在您的金库里，交易结束后交付货款或解冻");
                        } else {
                            new BalanceLowDialog(activity.mContext).setListener(new ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Starting the top-up from here relies on pendingBidItem, set
                                    // in checkBalanceAndBid, which onActivityResult uses on
                                    // return.
                                    activity.startActivityForResult(WalletUpActivity.createIntent(activity.mContext, "333"), 2457);
                                }
                            }).show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(ApiException e) {
            e.printStackTrace();
            // When the balance request fails, the server message is shown and no bid is sent.
            activity.showToast(e.message);
        }
    }
}
