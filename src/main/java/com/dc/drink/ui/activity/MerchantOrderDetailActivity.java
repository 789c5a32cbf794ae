/*
 * Shows one merchant purchase order: it fetches the order by the id passed through newIntent,
 * binds its goods, seller and price details, and switches the action buttons and countdown by the
 * order's rec_status. Each button first opens a dialog. Withdrawing the bid or confirming the
 * purchase calls the API and posts REFRESH_MERCHANT_ORDER. This activity receives that event
 * itself and refetches, so the same bindOrder pass redraws the new state. The countDownTimer field
 * is shared by startCountdown and onDestroy.
 */
package com.dc.drink.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dc.drink.base.activity.BaseTitleActivity;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.model.CancelReason;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.EventBusUtil;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.jiuchengjiu.R;

import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;
import app.dialog2.TwoButtonDialog;
import app.dialog2.TwoButtonDialog2;
import app.ui.listener.ConfirmListener;
import app.ui.adapter.PhotoAddAdapter;
import app.ui.adapter.PicUpdateAdapter;

import java.util.List;

import org.json.JSONObject;

public class MerchantOrderDetailActivity extends BaseTitleActivity {

    public TextView titleText;
    public TextView topPriceText;
    public TextView nameText;
    public TextView unitText;
    public TextView cupText;
    public TextView identifyInfoText;
    public RecyclerView goodsPicList;
    /**
     * Order id read from the "activity_id" extra and sent by every API call here; it is null if
     * the activity was started without that extra.
     */
    public String orderId;
    public TextView recPriceText;
    /**
     * At most one live timer: startCountdown cancels the previous one before replacing it, and
     * onDestroy cancels the last one.
     */
    public CountDownTimer countDownTimer;

    /**
     * Latest order parsed from the detail response; it is replaced on each successful reload and
     * read only by bindOrder.
     */
    public SellOrder order;
    public TextView timerText;
    public RelativeLayout cancelTextLayout;
    public TextView cancelInfoText;
    public RecyclerView cancelPicList;
    public LinearLayout cancelPicLayout;
    public TextView piaodaiText;
    public TextView frontBrandText;
    public TextView backBrandText;
    public TextView fengmoText;
    public TextView bottleBodyText;
    public TextView textPackaging;
    public TextView cancelButton;
    public TextView sureButton;
    public TextView bottomButton;
    public ImageView picImage;
    public LinearLayout bottomLayout;
    public LinearLayout timerLayout;
    public LinearLayout priceLayout;
    public TextView priceLabelText;
    public TextView sellerNameText;
    public TextView sellerPhoneText;
    public TextView sellerAddressText;
    public TextView phoneLabelText;

    /**
     * The id travels under the "activity_id" key that initView reads back, so both sides must use
     * the same key.
     */
    public static Intent newIntent(Context context, String activity_id) {
        Intent intent = new Intent(context, MerchantOrderDetailActivity.class);
        intent.putExtra("activity_id", activity_id);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_order_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        applyBlackStyle();
        setTitle("订单详情");
        orderId = getIntent().getStringExtra("activity_id");
        bottomLayout = findViewById(R.id.layoutBottom);
        bottomButton = findViewById(R.id.btn);
        picImage = findViewById(R.id.ivPic);
        titleText = findViewById(R.id.tvTitle);
        priceLayout = findViewById(R.id.layoutPrice);
        priceLabelText = findViewById(R.id.tvPriceText);
        topPriceText = findViewById(R.id.tvPriceTop);
        timerLayout = findViewById(R.id.layoutTimer);
        sellerNameText = findViewById(R.id.tvSellerName);
        sellerPhoneText = findViewById(R.id.tvSellerPhone);
        sellerAddressText = findViewById(R.id.tvSellerAddress);
        phoneLabelText = findViewById(R.id.tvPhoneText);
        nameText = findViewById(R.id.tvName);
        unitText = findViewById(R.id.tvUnit);
        cupText = findViewById(R.id.tvCup);
        textPackaging = findViewById(R.id.tvBaoZhuang);
        goodsPicList = findViewById(R.id.recyclerView);
        identifyInfoText = findViewById(R.id.tvInfo);
        recPriceText = findViewById(R.id.tvPrice);
        cancelButton = findViewById(R.id.btnCancel);
        sureButton = findViewById(R.id.btnSure);
        timerText = findViewById(R.id.tvTimer);
        cancelTextLayout = findViewById(R.id.layoutCancelText);
        cancelInfoText = findViewById(R.id.tvCancelInfo);
        cancelPicLayout = findViewById(R.id.layoutCancelPic);
        cancelPicList = findViewById(R.id.recyclerViewError);
        piaodaiText = findViewById(R.id.tvPiaoDai);
        frontBrandText = findViewById(R.id.tvZMSB);
        backBrandText = findViewById(R.id.tvBMSB);
        fengmoText = findViewById(R.id.tvPKFM);
        bottleBodyText = findViewById(R.id.tvPs);
        // The three action buttons use this activity as their listener; handleClick branches on
        // their ids.
        bottomButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // Goods pictures sit in a four-column vertical grid with item animations off, so swapping
        // in a new adapter after a reload does not animate the cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsPicList.setLayoutManager(gridLayoutManager);
        goodsPicList.setItemAnimator(null);
    }

    @Override
    public void initData() {
        loadOrderDetail();
    }

    /**
     * Requests the order through ApiRequests.cancelRecOrder with orderId. Only when
     * AppUtils.requestSucceed accepts the response's status is "data" parsed into order and
     * redrawn. Parse or bind exceptions are printed and dropped, so the screen keeps what it
     * showed before; network errors are only printed.
     */
    private void loadOrderDetail() {
        ApiRequests.cancelRecOrder(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    if (AppUtils.requestSucceed(mContext, status)) {
                        order = GsonUtils.jsonToBean(jsonObject.optString("data"), SellOrder.class);
                        bindOrder();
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
     * Can run several times, once per refresh event, so every branch below sets the visibility of
     * each action view rather than relying on layout defaults. A null order leaves the screen
     * untouched.
     */
    private void bindOrder() {
        if (order != null) {
            GlideUtils.loadRoundedCorners(order.getPic(), picImage, 10, R.drawable.shape_gray_bg_10dp);
            titleText.setText(order.getGoods_title());
            topPriceText.setText(order.getBid_price());

            nameText.setText(order.getGoods_title());
            unitText.setText(order.getUnit());
            cupText.setText(order.getJiubei());
            textPackaging.setText(order.getWaibaozhuang());
            piaodaiText.setText(order.getPiaodai());
            frontBrandText.setText(order.getFront_brand());
            backBrandText.setText(order.getBack_brand());
            fengmoText.setText(order.getFengmo());
            bottleBodyText.setText(order.getBottle_body());
            // Literal backslash-n pairs in the identify text become real line breaks, so "A\nB" as
            // sent shows on two lines; an empty or null value clears the view.
            String identify_info = order.getIdentify_info();
            if (!TextUtils.isEmpty(identify_info)) {
                identify_info = identify_info.replace("\\n", "\n");
                identifyInfoText.setText(identify_info);
            } else {
                identifyInfoText.setText("");
            }
            recPriceText.setText(order.getRec_price());
            // The seller name, phone and address are written only when a phone is present;
            // otherwise just the phone label is hidden and those three views are left as they
            // were.
            if (TextUtils.isEmpty(order.getSeller_phone())) {
                phoneLabelText.setVisibility(View.GONE);
            } else {
                phoneLabelText.setVisibility(View.VISIBLE);
                sellerNameText.setText(order.getSeller_name());
                sellerPhoneText.setText(order.getSeller_phone());
                sellerAddressText.setText(order.getAddress());
            }
            
            // A missing cancel reason becomes an empty CancelReason, so the getReason calls in the
            // cancelled branches have an object to call.
            CancelReason cancel_reason = order.getCancel_reason();
            if (cancel_reason == null) {
                cancel_reason = new CancelReason();
            }
            // Hidden up front so pictures from an earlier bind disappear; only status "4" with
            // reason type "2" and a non-empty picture list turns it back on.
            cancelPicLayout.setVisibility(View.GONE);
            if ("1".equals(order.getRec_status())) {
                // Status "1" is the only branch that enables bottomButton, and handleClick ties
                // that button to withdrawBid.
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.GONE);
                bottomButton.setText("取消订单");
                bottomButton.setEnabled(true);

            } else if ("2".equals(order.getRec_status())) {
                // Status "2" swaps the single button for the cancel and confirm pair plus the
                // timer; a countdown of zero or less shows "00:00" without starting a timer.
                bottomButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.VISIBLE);
                sureButton.setVisibility(View.VISIBLE);
                timerLayout.setVisibility(View.VISIBLE);
                cancelTextLayout.setVisibility(View.GONE);
                if (order.getCountdown() > 0) {
                    startCountdown(order.getCountdown());
                } else {
                    timerText.setText("00:00");
                }
            } else if ("3".equals(order.getRec_status())) {
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.GONE);
                bottomButton.setText("已完成");
                bottomButton.setEnabled(false);
            } else if ("0".equals(order.getRec_status())) {
                // Statuses "0", "4" and "5" each show the cancel reason text under a disabled
                // cancelled label; only "4" can add pictures.
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.VISIBLE);
                cancelInfoText.setText(cancel_reason.getReason());
                bottomButton.setText("订单已取消");
                bottomButton.setEnabled(false);
            } else if ("4".equals(order.getRec_status())) {
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.VISIBLE);
                cancelInfoText.setText(cancel_reason.getReason());
                bottomButton.setText("订单已取消");
                bottomButton.setEnabled(false);
                // Pictures appear only for reason type "2" with at least one picture URL; other
                // reason types show text only.
                if ("2".equals(cancel_reason.getReason_type())) {
                    if (cancel_reason.getPic_bigs() != null && cancel_reason.getPic_bigs().size() != 0) {
                        cancelPicLayout.setVisibility(View.VISIBLE);
                        showCancelPics(cancel_reason.getPic_bigs());
                    }
                } else if ("1".equals(cancel_reason.getReason_type())) {
                    // nothing extra to show for this reason type
                }
            } else if ("5".equals(order.getRec_status())) {
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.VISIBLE);
                cancelInfoText.setText(cancel_reason.getReason());
                bottomButton.setText("订单已取消");
                bottomButton.setEnabled(false);
            } else {
                // Any other status falls back to a disabled generic label with no timer or reason
                // panel.
                bottomButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                timerLayout.setVisibility(View.GONE);
                cancelTextLayout.setVisibility(View.GONE);
                bottomButton.setText("订单");
                bottomButton.setEnabled(false);
            }

            // The goods picture adapter is rebuilt on each bind; with a null list the previous
            // adapter stays in place.
            if (order.getGoods_pic_list() != null) {
                PicUpdateAdapter mAdapter = new PicUpdateAdapter(order.getGoods_pic_list());
                mAdapter.enableEditMode();
                goodsPicList.setAdapter(mAdapter);
            }
        }
    }

    /**
     * Ticks once per second from countdown seconds converted to milliseconds, e.g. 90 gives a
     * 90000 ms timer. The earlier timer is cancelled first so only one timer writes timerText.
     */
    private void startCountdown(long countdown) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {

            @Override
            public void onTick(long date) {
                // Splits the remaining time with days fixed at zero, e.g. 3725000 ms gives second
                // 3725, hours 1, minutes 62 - 60 = 2 and seconds 3725 - 3600 - 120 = 5.
                long second = date / 1000;
                // days are not shown, hours may exceed 24
                long days = 0;
                // 计算出小时数
                long hours = second / 3600 - days * 24;
                // 计算出分钟数
                long minutes = second / 60 - days * 24 * 60 - hours * 60;
                // 计算出秒数
                long seconds = second - 24 * days * 60 * 60 - hours * 60 * 60 - 60 * minutes;
                String strtime;
                // The hour field is shown only when hours is non-zero, so 125 s drops to the
                // two-part minutes and seconds form (2 and 5).
                if (hours != 0) {
                    strtime = AppUtils.numberFormat00(hours) + ":" + AppUtils.numberFormat00(minutes) + ":" + AppUtils.numberFormat00(seconds);
                } else {
                    strtime = AppUtils.numberFormat00(minutes) + ":" + AppUtils.numberFormat00(seconds);
                }
                timerText.setText(strtime);
            }

            @Override
            public void onFinish() {
                // Ends on the same "00:00" text that bindOrder shows for a countdown that has
                // already run out.
                timerText.setText("00:00");
            }
        }.start();
    }

    /**
     * The layout manager and adapter are rebuilt on each call, so a later bind replaces the
     * previous pictures.
     */
    private void showCancelPics(List<String> picBigs) {
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(mContext, 3);
        gridLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        cancelPicList.setLayoutManager(gridLayoutManager1);
        cancelPicList.setItemAnimator(null);
        PhotoAddAdapter mPhotoAdapter = new PhotoAddAdapter(picBigs, false);
        cancelPicList.setAdapter(mPhotoAdapter);
    }


    @Override
    public void handleClick(View v) {
        super.handleClick(v);
        // The API calls run only from a dialog's onConfirm; the reason dialog instead hands
        // orderId to one of two cancel screens.
        switch (v.getId()) {
            case R.id.btn:
                // 取消订单 shows only while the bid waits for the seller: withdraw the bid
                new TwoButtonDialog2(mContext)
                        .setListener(new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                withdrawBid();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).setContent("确定取消该订单吗?");
                break;
            case R.id.btnCancel:
                // The two answers lead to different screens: onConfirm opens CancelByWineActivity
                // and onCancel opens CancelBySelfActivity.
                new TwoButtonDialog(mContext)
                        .setButtonTexts("个人原因","酒品原因")
                        .setListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(CancelByWineActivity.buildIntent(mContext, orderId));
                    }

                    @Override
                    public void onCancel() {
                        //个人
                        startActivity(CancelBySelfActivity.buildIntent(mContext, orderId));
                    }
                }).setContent("您取消收购的原因是？");

                break;
            case R.id.btnSure:
                // Only the dialog's confirm proceeds to confirmOrder; its cancel does nothing.
                new TwoButtonDialog2(mContext)
                        .setButtonTexts("取消","确认收购")
                        .setListener(new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                confirmOrder();
                            }

                            @Override
                            public void onCancel() {
                            }
                        }).setContent("确认后，您冻结的钱将支付给客户");

                break;
            default:
                break;
        }

    }

    /**
     * Sends the confirmation through ApiRequests.getRecOrderDetail. Any successful callback posts
     * REFRESH_MERCHANT_ORDER without reading the response, and receiveEvent then reloads this
     * screen. Errors show their message as a toast.
     */
    private void confirmOrder() {
        ApiRequests.getRecOrderDetail(orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_MERCHANT_ORDER));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    /**
     * Withdraws the bid through ApiRequests.payRecGoods with orderId, then toasts and posts the
     * refresh event so bindOrder redraws the order in its new status.
     */
    private void withdrawBid() {
        ApiRequests.payRecGoods("", orderId, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String response) {
                showToast("已取消订单");
                EventBusUtil.sendEvent(new EventMsg<>(EventMsg.REFRESH_MERCHANT_ORDER));
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showToast(e.message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer here keeps onTick from writing to views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void receiveEvent(EventMsg event) {
        super.receiveEvent(event);
        // Only the refresh code triggers a reload; other events get the base handling alone.
        if (event.getCode() == EventMsg.REFRESH_MERCHANT_ORDER) {
            loadOrderDetail();
        }
    }
}
