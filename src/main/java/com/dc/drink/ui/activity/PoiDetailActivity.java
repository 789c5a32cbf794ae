/*
 * Shows the detail of one recommended goods item, looked up by an activity id, and lets the user
 * bid on it. newIntent puts the id under the "activity_id" extra, initData reads it back, and
 * loadDetail fetches the item, parses its "data" object into sellOrder and calls bindDetail to
 * fill the text views, the picture grid and the bid button. When bid_status is 1, tapping the
 * button sets up a BidDialog whose amount goes to checkBidBalance, which fetches the available
 * balance. If the balance covers the bid, a confirmation dialog leads to submitBid; otherwise a
 * low-balance dialog offers a wallet top-up screen. A successful bid reloads the detail so the
 * button state is refreshed.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog2.BalanceLowDialog;
import app.dialog2.BidDialog;
import app.dialog2.TwoButtonDialog2;
import app.ui.adapter.PicUpdateAdapter;

import app.ui.listener.ConfirmListener;

import org.json.JSONObject;

public class PoiDetailActivity extends BaseTitleActivity {

    public LinearLayout layoutBottom;
    public TextView bidButton;

    public TextView nameText;
    public TextView unitText;
    public TextView cupText;
    public TextView packagingText;
    public RecyclerView recyclerView;
    public TextView infoText;
    public TextView priceText;
    public TextView piaoDaiText;
    public TextView frontBrandText;
    public TextView backBrandText;
    public TextView fengmoText;
    public TextView bottleBodyText;
    /**
     * Last parsed detail; null until a load succeeds, so bindDetail and the click handler both
     * check it before use.
     */
    public SellOrder sellOrder;
    /**
     * Id read from the launching intent and sent both to the detail request and to the bid
     * submission.
     */
    public String activityId;

    /**
     * The id is stored under "activity_id", the same key initData reads, so the two strings must
     * stay equal.
     */
    public static Intent newIntent(Context ctx, String resource_id) {
        Intent intent = new Intent(ctx, PoiDetailActivity.class);

        intent.putExtra("activity_id", resource_id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("商品详情");
        layoutBottom = findViewById(R.id.layoutBottom);
        bidButton = findViewById(R.id.btn);
        nameText = findViewById(R.id.tvName);
        unitText = findViewById(R.id.tvUnit);
        cupText = findViewById(R.id.tvCup);
        packagingText = findViewById(R.id.tvBaoZhuang);
        recyclerView = findViewById(R.id.recyclerView);
        infoText = findViewById(R.id.tvInfo);
        priceText = findViewById(R.id.tvPrice);
        piaoDaiText = findViewById(R.id.tvPiaoDai);
        frontBrandText = findViewById(R.id.tvZMSB);
        backBrandText = findViewById(R.id.tvBMSB);
        fengmoText = findViewById(R.id.tvPKFM);
        bottleBodyText = findViewById(R.id.tvPs);

        // The activity itself is the click listener for the bid button; its id R.id.btn is the
        // case matched in handleClick.
        bidButton.setOnClickListener(this);

        // Pictures are laid out four per row in a vertical grid; with the item animator removed,
        // adapter changes appear without animation.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(null);

    }

    @Override
    public void initData() {
        activityId = getIntent().getStringExtra("activity_id");
        loadDetail();
    }

    /**
     * 拉取商品详情
     */
    private void loadDetail() {
        // Network failures are only printed here, and so is a JSON parse failure; in both cases
        // the views keep their previous content.
        ApiRequests.getRecGoodsDetail(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        // The "data" member is turned into a SellOrder; bindDetail is called only
                        // after the status check passes.
                        sellOrder = GsonUtils.jsonToBean(jsonObject.optString("data"), SellOrder.class);
                        bindDetail();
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

    /**
     * Copies every sellOrder field into its view and does nothing while sellOrder is null. The
     * picture adapter is replaced only when the picture list is non-null, so a null list leaves
     * the previous grid in place.
     */
    private void bindDetail() {
        if (sellOrder != null) {
            nameText.setText(sellOrder.getGoods_title());
            unitText.setText(sellOrder.getUnit());
            cupText.setText(sellOrder.getJiubei());
            packagingText.setText(sellOrder.getWaibaozhuang());
            infoText.setText(sellOrder.getIdentify_info());
            priceText.setText(sellOrder.getPrice());
            piaoDaiText.setText(sellOrder.getPiaodai());
            frontBrandText.setText(sellOrder.getFront_brand());
            backBrandText.setText(sellOrder.getBack_brand());
            fengmoText.setText(sellOrder.getFengmo());
            bottleBodyText.setText(sellOrder.getBottle_body());
            if (sellOrder.getGoods_pic_list() != null) {
                PicUpdateAdapter mAdapter = new PicUpdateAdapter(sellOrder.getGoods_pic_list());
                mAdapter.enableEditMode();
                recyclerView.setAdapter(mAdapter);
            }
            // Button state follows bid_status: 1 enables "go bid", 2 shows "already bid" disabled,
            // and any other value shows "cannot bid" disabled. For example, a reload after a
            // successful bid that returns 2 disables the button.
            if (sellOrder.getBid_status() == 1) {
                bidButton.setText("去出价");
                bidButton.setEnabled(true);
            } else if (sellOrder.getBid_status() == 2) {
                bidButton.setText("已出价");
                bidButton.setEnabled(false);
            } else {
                bidButton.setText("不可出价");
                bidButton.setEnabled(false);
            }
        }

    }

    @Override
    public void handleClick(View v) {
        super.handleClick(v);

        switch (v.getId()) {
            case R.id.btn:
                //出价
                if (sellOrder != null && sellOrder.getBid_status() == 1) {
                    BidDialog dialog = new BidDialog(mContext);
                    dialog.setListener(bid -> {
                        // The amount entered in the dialog arrives as a string and is checked
                        // against the balance before anything is submitted.
                        checkBidBalance(activityId, bid);
                    }).setMinPrice(sellOrder.getPrice());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fetches the user's available balance and lets BidBalanceCallback decide between confirming
     * the bid and offering a top-up.
     */
    private void checkBidBalance(String id, String bid) {
        ApiRequests.getRecommendConfig(new BidBalanceCallback(this, bid, id));
    }

    /**
     * A static nested class holding an explicit activity reference plus the bid and item id, so
     * the response handler can call back into submitBid and the dialogs.
     */
    static class BidBalanceCallback extends BaseJsonCallback {
        final PoiDetailActivity activity;
        final String bid;
        final String id;

        BidBalanceCallback(PoiDetailActivity activity, String bid, String id) {
            this.activity = activity;
            this.bid = bid;
            this.id = id;
        }

        @Override
        public void onSuccessful(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int status = jsonObject.optInt("status");
                if (AppUtils.requestSucceed(activity.mContext, status)) {
                    // An empty or missing "avail_money" skips both branches, so no dialog appears.
                    String balance = jsonObject.optString("avail_money");
                    if (!TextUtils.isEmpty(balance)) {
                        // Both strings are parsed as doubles, and an equal amount passes. For
                        // example, balance "500.00" with bid "480" reaches the confirmation
                        // dialog, while bid "520" reaches the low-balance dialog. A non-numeric
                        // value throws and is caught below, so nothing is shown.
                        if (Double.parseDouble(balance) >= Double.parseDouble(bid)) {
                            // Only confirming submits the bid; cancelling does nothing.
                            new TwoButtonDialog2(activity.mContext).setListener(new ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    activity.submitBid(id, bid);
                                }
                            }).setContent("出价完成后等待客户确认，交易期间资金将冻结在您的金库里，交易结束后交付货款或解冻");
                        } else {
                            BalanceLowDialog dialog = new BalanceLowDialog(activity.mContext);
                            dialog.setListener(new ConfirmListener() {
                                @Override
                                public void onCancel() {

                                }

                                @Override
                                public void onConfirm() {
                                    // Opens the wallet top-up screen for a result with request
                                    // code 2457.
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
            // Unlike the detail load, a failed balance request shows its message to the user.
            activity.showToast(e.message);
        }
    }

    /**
     * 提交出价
     */
    private void submitBid(String id, String money) {
        // On success the detail is loaded again, so bindDetail can update the button from the new
        // bid_status.
        ApiRequests.bidRecGoods(id, money, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("出价成功");
                loadDetail();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                // Error code 110 opens the same low-balance dialog and top-up screen as the
                // balance check; any other error only shows its message.
                if (110 == e.errorCode) {
                    BalanceLowDialog dialog = new BalanceLowDialog(mContext);
                    dialog.setListener(new ConfirmListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            startActivityForResult(WalletUpActivity.createIntent(mContext, "333"), 2457);
                        }
                    }).show();
                } else {
                    showToast(e.message);
                }
            }
        });
    }
}
