/*
 * Shows merchant orders with picture, title and bid price, plus action buttons and a time line
 * that depend on the order's status. Orders with status "2" get a live countdown. startCountdown
 * keeps one CountDownTimer per order id in countdownTimers, and each timer writes to tvTimer only
 * while that view's tag is still the same order object. Each tick stores the remaining seconds
 * back into the order, so a rebind restarts from what is left. The host handles the four action
 * buttons through child click listeners.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MerchantOrder;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.HashMap;
import java.util.List;

public class MerchantOrderAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MerchantOrder, BaseViewHolder> {

    /**
     * Keyed by getOrder_id(). A new timer for an id cancels and replaces the earlier one, so at
     * most one runs per order, and nothing here removes an entry once its timer finishes.
     */
    public HashMap<String, CountDownTimer> countdownTimers = new HashMap<>();

    public MerchantOrderAdapter(@androidx.annotation.Nullable List<MerchantOrder> data) {
        super(R.layout.item_merchant_order, data);
        // Which buttons are visible depends on the order's status, so the listener only gets taps
        // on the buttons shown for that order.
        addChildClickViewIds(R.id.btnCancel, R.id.btnCancelBuy, R.id.btnSureBuy, R.id.btnFinish);
    }

    @Override
    public void convert(@androidx.annotation.NonNull BaseViewHolder baseViewHolder, MerchantOrder merchantOrder) {
        LinearLayout layoutTime = baseViewHolder.getView(R.id.layoutTime);
        TextView tvTimeText = baseViewHolder.getView(R.id.tvTimeText);
        TextView tvTimer = baseViewHolder.getView(R.id.tvTimer);
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
        LinearLayout layoutPrice = baseViewHolder.getView(R.id.layoutPrice);
        TextView tvPriceText = baseViewHolder.getView(R.id.tvPriceText);
        TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);
        TextView tvStatus = baseViewHolder.getView(R.id.tvStatus);
        TextView btnCancel = baseViewHolder.getView(R.id.btnCancel);
        TextView btnCancelBuy = baseViewHolder.getView(R.id.btnCancelBuy);
        TextView btnSureBuy = baseViewHolder.getView(R.id.btnSureBuy);
        TextView btnFinish = baseViewHolder.getView(R.id.btnFinish);

        GlideUtils.loadRoundedCorners(merchantOrder.getGoods_pic(), ivPic, 10.0F, R.drawable.shape_gray_bg_10dp);
        tvTitle.setText(merchantOrder.getGoods_title());
        tvPrice.setText(merchantOrder.getBid_price());
        // Every status ties tvTimer to this order, so an earlier order's timer stops writing.
        tvTimer.setTag(merchantOrder);

        // Status "1" shows only the cancel button and hides the whole time row.
        if ("1".equals(merchantOrder.getStatus())) {
            layoutTime.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.GONE);
            tvTimeText.setVisibility(View.GONE);
        } else if ("2".equals(merchantOrder.getStatus())) {
            // Status "2" shows the "待上门" label with a timer, together with the cancel-buy and
            // confirm-buy buttons.
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.VISIBLE);
            btnSureBuy.setVisibility(View.VISIBLE);
            btnFinish.setVisibility(View.GONE);

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("待上门：");
            tvTimer.setVisibility(View.VISIBLE);
            if (merchantOrder.getCountdown() > 0) {
                tvTimer.setTag(merchantOrder);
                // getCountdown() is in seconds; startCountdown turns it into milliseconds for the
                // timer.
                startCountdown(merchantOrder, tvTimer, merchantOrder.getCountdown());
            } else {
                // keeps a recycled view's running timer from writing into this row
                tvTimer.setTag(merchantOrder);
                // A zero or negative countdown shows 00:00 and starts no timer.
                tvTimer.setText("00:00");
            }
        } else if ("3".equals(merchantOrder.getStatus())) {
            // Statuses "3", "0", "4", "5" and any other value share one layout: the finish label
            // is visible, the timer is hidden, and the creation time follows "交易时间".
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
            btnFinish.setText("已完成");

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("交易时间：" + merchantOrder.getCreatetime());
            tvTimer.setVisibility(View.GONE);
        } else if ("0".equals(merchantOrder.getStatus())) {
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
            btnFinish.setText("订单已取消");

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("交易时间：" + merchantOrder.getCreatetime());
            tvTimer.setVisibility(View.GONE);
        } else if ("4".equals(merchantOrder.getStatus())) {
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("交易时间：" + merchantOrder.getCreatetime());
            tvTimer.setVisibility(View.GONE);

            // For status "4" the label depends on reason_type: "2", "1" and any other value each
            // pick a different cancelled text.
            if ("2".equals(merchantOrder.getReason_type())) {
                btnFinish.setText("收购已取消");
            } else if ("1".equals(merchantOrder.getReason_type())) {
                btnFinish.setText("个人已取消");
            } else {
                btnFinish.setText("已取消");
            }
        } else if ("5".equals(merchantOrder.getStatus())) {
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
            btnFinish.setText("订单已取消");

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("交易时间：" + merchantOrder.getCreatetime());
            tvTimer.setVisibility(View.GONE);

            tvStatus.setText("竞价失败");
        } else {
            layoutTime.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            btnCancelBuy.setVisibility(View.GONE);
            btnSureBuy.setVisibility(View.GONE);
            btnFinish.setVisibility(View.VISIBLE);
            // Any unmatched status, including null, ends here, since each check calls equals on
            // the literal.
            btnFinish.setText("无效订单");

            tvTimeText.setVisibility(View.VISIBLE);
            tvTimeText.setText("交易时间：" + merchantOrder.getCreatetime());
            tvTimer.setVisibility(View.GONE);
        }

        // Whatever the branch, tvStatus ends up showing the order's getDisplay().
        tvStatus.setText(merchantOrder.getDisplay());
    }

    private void startCountdown(MerchantOrder merchantOrder, TextView tv, long countdown) {
        // Cancelling first matters: without it, rebinding the same order would start a second
        // timer writing to the same view.
        CountDownTimer countDownTimer = countdownTimers.get(merchantOrder.getOrder_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // The total is countdown seconds times 1000 ms, with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long l = millisUntilFinished / 1000;
                // days are not split off, so hours may exceed 24
                long dd = 0;
                // Example: l = 3725 gives hh = 1, mm = 62 - 60 = 2 and ss = 3725 - 3600 - 120 = 5,
                // shown with hours. l = 125 gives hh = 0, so only minutes 2 and seconds 5 are
                // shown.
                long hh = (l / 3600) - dd * 24;
                long mm = (l / 60) - (dd * 24 * 60) - (hh * 60);
                long ss = (l) - (dd * 24 * 60 * 60) - (hh * 60 * 60) - (mm * 60);

                String time = "";
                if (hh != 0) {
                    time = (AppUtils.numberFormat00(hh) + ":" + AppUtils.numberFormat00(mm) + ":" + AppUtils.numberFormat00(ss));
                } else {
                    time = (AppUtils.numberFormat00(mm) + ":" + AppUtils.numberFormat00(ss));
                }

                // This compares identity with the tag. Once the view is rebound to another order,
                // this timer stops writing text but keeps updating its own order.
                if (tv.getTag() == merchantOrder) {
                    tv.setText(time);
                }
                // Writing l back means a later bind starts from the remaining seconds instead of
                // the original value.
                merchantOrder.setCountdown(l);
            }

            @Override
            public void onFinish() {
                // Resetting to 0 makes a later bind take the 00:00 branch instead of starting a
                // new timer.
                merchantOrder.setCountdown(0);
                if (tv.getTag() == merchantOrder) {
                    tv.setText("00:00");
                }
            }
        };
        countDownTimer.start();
        // The timer is stored under the order id so that the next call for this order can cancel
        // it.
        countdownTimers.put(merchantOrder.getOrder_id(), countDownTimer);
    }
}
