/*
 * Shows the sale progress of one item identified by an activity id. Each refresh, whether from
 * initData, onResume or a pull-down, requests the bid record for that id through ApiRequests,
 * parses its data field into a SellOrderDetail and binds it to the screen. bindDetail first resets
 * the buttons and panels to a base visibility. A switch on the detail's status string then chooses
 * the status label, the progress step and which buttons and panels appear. Clicks on those buttons
 * open follow-up screens, and each receives the same activity id.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.model.SellOrderDetail;
import com.dc.drink.model.SellOrderMsg;
import com.dc.drink.utils.ActivityJumpUtils;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.SellProgressView;
import com.dc.jiuchengjiu.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.BaseJsonCallback;
import app.api.ApiException;
import app.api.ApiRequests;
import app.ui.adapter.SellOrderMsgAdapter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 出售进度
 */
public class SellProcessActivity extends BaseTitleActivity {

    /**
     * Assigned in the SellProcessActivity_ViewBinding constructor and set back to null by its
     * unbind, so these view fields are only usable between those two calls.
     */
    @BindView(R.id.viewSellProgress)
    public SellProgressView viewSellProgress;
    @BindView(R.id.ivPic)
    public ImageView ivPic;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvBtnTJ)
    public TextView tvBtnTJ;
    @BindView(R.id.tvShangJia)
    public TextView tvShangJia;
    @BindView(R.id.tvViews)
    public TextView tvViews;
    @BindView(R.id.tvFav)
    public TextView tvFav;
    @BindView(R.id.tvAdd)
    public TextView tvAdd;
    @BindView(R.id.layoutSellIng)
    public CardView layoutSellIng;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvStatus)
    public TextView tvStatus;
    @BindView(R.id.btnBug)
    public TextView btnBug;
    @BindView(R.id.btnResult)
    public TextView btnResult;
    @BindView(R.id.btnApplyRefund)
    public TextView btnApplyRefund;
    @BindView(R.id.btnSellPt)
    public TextView btnSellPt;
    @BindView(R.id.btnMakePrice)
    public TextView btnMakePrice;
    @BindView(R.id.linearLayout5)
    public LinearLayout linearLayout5;
    @BindView(R.id.btnSeeMoney)
    public TextView btnSeeMoney;
    @BindView(R.id.tvPriceIn)
    public TextView tvPriceIn;

    /**
     * The same list instance is handed to the adapter in initRecyclerView, so bindDetail refills
     * it in place; assigning a new list here would leave the adapter showing the old one.
     */
    public List<SellOrderMsg> sellOrderMsgs = new ArrayList<>();
    public SellOrderMsgAdapter adapter;
    /**
     * Set back to 1 by every refreshData call; nothing in this class raises it.
     */
    public int page = 1;

    /**
     * Read from the "activity_id" extra in initData and passed unchanged to the API request and to
     * every screen opened from onViewClicked.
     */
    public String activityId;
    /**
     * Replaced on each response that passes AppUtils.requestSucceed; it keeps its earlier value
     * when the request errors or the status is rejected.
     */
    public SellOrderDetail sellOrderDetail;

    /**
     * The extra key must match the one read in initData, otherwise activityId is null there.
     */
    public static Intent createIntent(Context context, String activityId) {
        Intent intent = new Intent(context, SellProcessActivity.class);
        intent.putExtra("activity_id", activityId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sell_process;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();

        initRefreshLayout();
        initRecyclerView();
        // Holds step 0 until a response reaches bindDetail and sets the real step.
        viewSellProgress.setProgress(0);
    }

    @Override
    public void onRightClickHandled(View view) {
        super.onRightClickHandled(view);

        ActivityJumpUtils.toServiceActivity(mContext, "");
    }

    @Override
    public void initData() {
        // Must be read before refreshData, because the request is built from this id.
        activityId = getIntent().getStringExtra("activity_id");
        refreshData();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(null);

        adapter = new SellOrderMsgAdapter(sellOrderMsgs);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

        });
    }

    private void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        // Load more stays disabled, and its listener would only repeat a first-page refresh
        // because it also calls refreshData.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            refreshData();
        });
    }

    private void refreshData() {
        page = 1;
        requestSellDetail();
    }

    private void requestSellDetail() {
        ApiRequests.getGoodsBidRecord(activityId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt yields 0 when "status" is absent; AppUtils.requestSucceed decides
                    // whether the value counts as success.
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        sellOrderDetail = GsonUtils.jsonToBean(jsonObject.optString("data"), SellOrderDetail.class);

                        // bindDetail runs inside the try, so an exception it raises is caught and
                        // printed instead of crashing. Examples are a null list, a null status
                        // string reaching the switch, or a null price_info.
                        bindDetail();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Placed after the try so the refresh header stops after a parse failure as well
                // as after success.
                finishRefreshAndLoad();
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                finishRefreshAndLoad();
            }
        });
    }

    private void bindDetail() {
        // A null detail, for instance when jsonToBean returns null, leaves the screen as it was
        // last bound.
        if (sellOrderDetail != null) {

            // Clearing and then calling addAll keeps the adapter's list reference. If getList
            // returns null, addAll throws and the rest of the binding is skipped.
            sellOrderMsgs.clear();
            sellOrderMsgs.addAll(sellOrderDetail.getList());
            adapter.notifyDataSetChanged();

            GlideUtils.loadImageView(sellOrderDetail.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);
            tvName.setText(sellOrderDetail.getGoods_title());

            // The base visibility is applied before the switch, so buttons shown for an earlier
            // status don't survive a status change. linearLayout5 is not part of this reset, so
            // codes "0", "1", "2" and "22" keep whatever visibility the last bind gave it.
            viewSellProgress.setVisibility(View.VISIBLE);
            tvStatus.setVisibility(View.VISIBLE);
            tvBtnTJ.setVisibility(View.VISIBLE);
            layoutSellIng.setVisibility(View.GONE);
            btnBug.setVisibility(View.GONE);
            btnResult.setVisibility(View.GONE);
            btnApplyRefund.setVisibility(View.GONE);
            btnSellPt.setVisibility(View.GONE);
            btnMakePrice.setVisibility(View.GONE);
            btnSeeMoney.setVisibility(View.GONE);
            tvPriceIn.setVisibility(View.GONE);

            // Status codes are compared as strings. Codes "3" to "6" and "21" keep the progress
            // indicator and set its step: "3" gives step 1, "6" gives step 4, and "21" gives step
            // 2 like "4". Codes "7" to "10" hide the indicator and show layoutSellIng with prices
            // from bindPriceInfo, "20" hides both, and unlisted codes also hide the status label.
            switch (sellOrderDetail.getId_status()) {
                case "0":
                case "1":
                case "2":

                    break;
                case "3"://已签收
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
                    tvStatus.setText("已签收");
                    viewSellProgress.setProgress(1);
                    linearLayout5.setVisibility(View.GONE);
                    break;
                case "4"://鉴定中
                    tvStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
                    tvStatus.setText("鉴定中");
                    viewSellProgress.setProgress(2);
                    linearLayout5.setVisibility(View.GONE);
                    break;
                case "5"://鉴定达标
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
                    tvStatus.setText("鉴定达标");
                    viewSellProgress.setProgress(3);

                    btnBug.setVisibility(View.GONE);
                    btnResult.setVisibility(View.VISIBLE);
                    linearLayout5.setVisibility(View.VISIBLE);
                    break;
                case "6"://待定价
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
                    tvStatus.setText("待定价");
                    viewSellProgress.setProgress(4);

                    btnBug.setVisibility(View.GONE);
                    linearLayout5.setVisibility(View.GONE);
                    break;
                case "7":// "在售中",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
                    tvStatus.setText("在售中");
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.VISIBLE);

                    btnBug.setVisibility(View.GONE);
                    btnApplyRefund.setVisibility(View.VISIBLE);
                    btnSellPt.setVisibility(View.VISIBLE);
                    linearLayout5.setVisibility(View.VISIBLE);
                    // In status "7" the income text is filled in, but tvPriceIn stays hidden from
                    // the base reset; only "8", "9" and "10" show it.
                    bindPriceInfo(sellOrderDetail);
                    break;
                case "8":// "待发货",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
                    tvStatus.setText("待发货");
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.VISIBLE);
                    linearLayout5.setVisibility(View.GONE);
                    tvPriceIn.setVisibility(View.VISIBLE);
                    tvBtnTJ.setVisibility(View.GONE);
                    bindPriceInfo(sellOrderDetail);
                    break;
                case "9":// "已发货",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
                    tvStatus.setText("已发货");
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.VISIBLE);
                    btnSeeMoney.setVisibility(View.VISIBLE);
                    linearLayout5.setVisibility(View.VISIBLE);
                    tvPriceIn.setVisibility(View.VISIBLE);
                    tvBtnTJ.setVisibility(View.GONE);
                    bindPriceInfo(sellOrderDetail);
                    break;
                case "10":// "交易成功",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_green);
                    tvStatus.setText("交易成功");
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.VISIBLE);
                    btnSeeMoney.setVisibility(View.VISIBLE);
                    tvPriceIn.setVisibility(View.VISIBLE);
                    tvBtnTJ.setVisibility(View.GONE);
                    linearLayout5.setVisibility(View.VISIBLE);
                    bindPriceInfo(sellOrderDetail);
                    break;
                case "20":// "下架/退回",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
                    tvStatus.setText("下架/退回");
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.GONE);
                    linearLayout5.setVisibility(View.GONE);
                    break;
                case "21":// "鉴定不达标",
                    tvStatus.setBackgroundResource(R.drawable.shape_status_btn_red);
                    tvStatus.setText("鉴定不达标");
                    viewSellProgress.setProgress(2);
                    btnApplyRefund.setVisibility(View.VISIBLE);
                    linearLayout5.setVisibility(View.VISIBLE);
                    break;
                case "22":
                    break;

                default:
                    viewSellProgress.setVisibility(View.GONE);
                    layoutSellIng.setVisibility(View.GONE);
                    linearLayout5.setVisibility(View.GONE);

                    tvStatus.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Called only for statuses "7" to "10". A price of 120 is shown as "¥120". A null price_info
     * makes this throw, and the catch in onSuccessful handles it.
     */
    private void bindPriceInfo(SellOrderDetail sellOrderDetail) {
        tvPrice.setText("¥" + sellOrderDetail.getPrice_info().getPrice());
        tvPriceIn.setText("收入：¥" + sellOrderDetail.getPrice_info().getPrice_in());

        tvShangJia.setText(sellOrderDetail.getSt());
        tvViews.setText(sellOrderDetail.getView());
        tvFav.setText(sellOrderDetail.getSc());
        tvAdd.setText(sellOrderDetail.getJg());
    }


    /**
     * Each finish call is guarded by the current state, so a refresh started from initData or
     * onResume does not touch the layout when no gesture is in progress.
     */
    private void finishRefreshAndLoad() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @OnClick({R.id.btnBug, R.id.btnResult, R.id.btnApplyRefund, R.id.btnSellPt, R.id.tvBtnTJ,
            R.id.btnMakePrice, R.id.btnSeeMoney})
    public void onViewClicked(View view) {
        // Every branch passes activityId, so the opened screen works on the same record. tvBtnTJ
        // and btnMakePrice both open MakePriceActivity with false.
        switch (view.getId()) {
            case R.id.btnBug:
                startActivity(JiuCuoActivity.createIntent(mContext, activityId));
                break;
            case R.id.btnResult:
                startActivity(JDresultActivity.createIntent(mContext, activityId));
                break;
            case R.id.btnApplyRefund:
                startActivity(SendBackActivity.createIntent(mContext, activityId));
                break;
            case R.id.btnSellPt:
                startActivity(Sell2PtActivity.newIntent(mContext, activityId));
                break;
            case R.id.tvBtnTJ:
            case R.id.btnMakePrice:
                startActivity(MakePriceActivity.newIntent(mContext, activityId, false));
                break;
            case R.id.btnSeeMoney:
                startActivity(TransactionDetailActivity.createIdIntent(mContext, activityId, true));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up status changes made in any screen launched from
        // onViewClicked.
        refreshData();
    }

}
