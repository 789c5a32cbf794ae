/*
 * Payment sheet shown at the bottom of the screen. It displays a price and, when the order has an
 * expiry, a countdown timer. The user picks one of two pay options through the selected state of
 * tvAliPay and tvWeChat. Callers fill the sheet with one of the showWith* methods and open it with
 * show(). The pay button reports 1 or 2 to PayTypeSelectListener. Closing asks for confirmation
 * first. On dismiss the window alpha is restored and any running timer is cancelled.
 */
package com.dc.drink.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.model.Order;
import com.dc.drink.model.OrderTemp;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

public class PayPop extends PopupWindow {

    @BindView(R.id.tvPrice)
    public MediumBoldTextView tvPrice;
    @BindView(R.id.tvTime)
    public TextView tvTime;
    @BindView(R.id.tvAliPay)
    public MediumBoldTextView tvAliPay;
    @BindView(R.id.tvWeChat)
    public MediumBoldTextView tvWeChat;
    @BindView(R.id.btnPay)
    public MediumBoldTextView btnPay;
    @BindView(R.id.ivClose)
    public ImageView ivClose;
    @BindView(R.id.llTime)
    public LinearLayout llTime;

    public BaseActivity activity;
    public View contentView;
    /**
     * May be null; a pay tap then has no effect beyond the click.
     */
    public PayTypeSelectListener payTypeListener;
    /**
     * At most one timer at a time. It is replaced in startCountDown and cancelled and cleared on
     * dismiss.
     */
    public CountDownTimer countDownTimer;

    public void setPayTypeListener(PayTypeSelectListener payTypeListener) {
        this.payTypeListener = payTypeListener;
    }

    public PayPop(Context context) {
        super(context);
        activity = (BaseActivity) context;
        LayoutInflater mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentView = mLayoutInflater.inflate(R.layout.pop_pay, null);
        ButterKnife.bind(this, contentView);

        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not outside-touchable and not focusable, so a tap outside does not close the sheet. In
        // this class it closes only through the close confirmation.
        this.setOutsideTouchable(false);
        this.setFocusable(false);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Slide-in and slide-out come from the showPopupAnimation style.
        setAnimationStyle(R.style.showPopupAnimation);
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // Stops the timer so it does not keep ticking into tvTime after the sheet is gone.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
    }

    public void show() {
        setBackgroundAlpha(0.65f);
        // Placed at the bottom, centred horizontally, with zero offset.
        showAtLocation(this.contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    /**
     * Preselects tvAliPay. The countdown starts only for a positive time_expire; otherwise llTime
     * keeps its current visibility and text.
     */
    public void showWithOrderTemp(OrderTemp order) {
        tvAliPay.setSelected(true);
        if (order.getTime_expire() > 0) {
            startCountDown(order.getTime_expire());
        }
        tvPrice.setText("¥" + order.getPrice_total());
    }

    /**
     * Same as showWithOrderTemp but reads the single price from Order instead of price_total.
     */
    public void showWithOrder(Order order) {
        tvAliPay.setSelected(true);
        if (order.getTime_expire() > 0) {
            startCountDown(order.getTime_expire());
        }
        tvPrice.setText("¥" + order.getPrice());
    }

    /**
     * Price-only mode: the time row is hidden and no timer is started.
     */
    public void showWithPrice(String price) {
        llTime.setVisibility(View.GONE);
        tvAliPay.setSelected(true);
        tvPrice.setText("¥" + price);
    }

    // Counts down the remaining payment time (in seconds), shown as [hh:]mm:ss
    private void startCountDown(long time) {
        // Cancels an earlier timer so two timers never write into tvTime at the same time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Seconds are converted to milliseconds, with one tick per second. For example, time 3725
        // gives 3,725,000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long date) {
                // Remaining milliseconds are truncated to whole seconds. Days are split off first
                // and never shown. For 3725 s: day 0, hour 1, min 2, s 5, giving hour:min:s. For
                // 90060 s: day 1, hour 1, min 1, s 0.
                date = date / 1000;
                String strtime = "";
                long day = date / (24 * 60 * 60 );
                long hour = (date / (60 * 60)) - (day * 24);
                long min = (date / 60) - (day * 24 * 60) - (hour * 60);
                long s = date - (day * 24 * 60 * 60) - (hour * 60 * 60) - (min * 60);
                // The hour part is dropped only when it is zero, so 125 s shows as min 2 and s 5.
                // A full day with zero hours also loses its hour part.
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }
                tvTime.setText(strtime);
            }
            @Override
            public void onFinish() {
                // Final state shown when the time runs out. The sheet itself stays open.
                tvTime.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    /**
     * Applies to the whole activity window: 0.65 dims it while the sheet is shown, and 1 restores
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.tvAliPay, R.id.tvWeChat, R.id.btnPay, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAliPay:
                // The two pay options act as a pair; selecting one clears the other.
                tvAliPay.setSelected(true);
                tvWeChat.setSelected(false);
                break;
            case R.id.tvWeChat:
                tvAliPay.setSelected(false);
                tvWeChat.setSelected(true);
                break;
            case R.id.btnPay:
                // Defaults to 1. The WeChat check runs last, so it wins if both views are
                // selected.
                int payType = 1;
                if (tvAliPay.isSelected()) {
                    payType = 1;
                }
                if (tvWeChat.isSelected()) {
                    payType = 2;
                }
                if (payTypeListener != null) {
                    payTypeListener.onPayTypeSelected(payType);
                }
                break;
            case R.id.ivClose:
                // Opens a confirmation with two buttons. Only the sure button calls dismiss(),
                // which also runs the timer cleanup. The cancel button leaves the sheet open.
                AppDialog dialog = new AppDialog(activity, "确认放弃支付吗？", "超过订单支付时效后，订单将被取消，请尽快按成支付", new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        dismiss();
                    }
                });
                dialog.setCancelText("继续支付");
                dialog.setCancelTextColor(R.color.color_999);
                dialog.setSureText("放弃");
                dialog.setSureTextColor(R.color.home_tab_red);
                dialog.showDoubleButtons();
                break;
        }
    }

    /**
     * Receives 1 when tvAliPay is selected and 2 when tvWeChat is selected at the moment pay is
     * tapped.
     */
    public interface PayTypeSelectListener {
        void onPayTypeSelected(int payType);
    }
}
