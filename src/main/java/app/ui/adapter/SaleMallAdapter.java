/*
 * Binds flash-sale Mall items and runs a countdown for each item that has not started. Status 0
 * shows a "not started" button with a timer, status 1 shows a "go see" button, and status 2 shows
 * "sold out" with the status icon. Timers are kept in countdownTimers by item id, so a rebind
 * cancels and replaces the earlier timer for the same item. tvHour's tag records which item a
 * reused row shows, so a timer whose item has scrolled away stops writing into that row. Each tick
 * writes the remaining seconds back into the item.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.NumberUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

public class SaleMallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    /**
     * Keyed by item id and public, so code holding the adapter can reach the running timers.
     * cancelCountdown stops a timer but leaves its entry in the map.
     */
    public HashMap<String, CountDownTimer> countdownTimers = new HashMap<>();

    public SaleMallAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_sale_mall, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Mall item) {
        LinearLayout layout = viewHolder.getView(R.id.layout);
        ImageView ivPic = viewHolder.getView(R.id.ivPic);
        ImageView ivStatus = viewHolder.getView(R.id.ivStatus);
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceOld = viewHolder.getView(R.id.tvPriceOld);
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        TextView tvBtn = viewHolder.getView(R.id.tvBtn);
        LinearLayout layoutTime = viewHolder.getView(R.id.layoutTime);
        TextView tvHour = viewHolder.getView(R.id.tvHour);
        TextView tvMinute = viewHolder.getView(R.id.tvMinute);
        TextView tvSecond = viewHolder.getView(R.id.tvSecond);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // The row height is (screen width - 24dp) * 1388 / 1073, using integer arithmetic. For
        // example, 1080px at density 3 gives 1008 * 1388 / 1073 = 1303px. The cast needs the row's
        // layout params to be RecyclerView.LayoutParams.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24.0F)) * 1388 / 1073;
        layout.setLayoutParams(layoutParams);

        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_placeholder);
        tvTitle.setText(item.getTitle());
        tvPrice.setText(NumberUtils.setFormateInt(item.getPrice()));
        tvPriceOld.setText(item.getOld_price());

        if (item.getGoods_status() == 0) {
            tvBtn.setBackgroundResource(R.drawable.shape_btn_99_5dp);
            tvBtn.setText("未开始");
            ivStatus.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            if (item.getCountdown() > 0) {
                // The tag is set before the timer starts, so the first tick already finds its item
                // on this row.
                tvHour.setTag(item);
                startCountdown(item, tvHour, tvMinute, tvSecond, item.getCountdown());
            } else {
                // When no time is left, any timer for this item is stopped and the row shows
                // 00:00:00.
                cancelCountdown(item);
                tvHour.setTag(item);
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            }
        } else if (item.getGoods_status() == 1) {
            tvBtn.setBackgroundResource(R.drawable.shape_btn_see_5dp);
            tvBtn.setText("去看看");
            ivStatus.setVisibility(View.GONE);
            layoutTime.setVisibility(View.GONE);
            // Stops a timer left over from when the item was still "not started".
            cancelCountdown(item);
        } else if (item.getGoods_status() == 2) {
            tvBtn.setBackgroundResource(R.drawable.shape_btn_99_5dp);
            tvBtn.setText("已售空");
            ivStatus.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            cancelCountdown(item);
        }
    }

    private void cancelCountdown(Mall item) {
        CountDownTimer countDownTimer = countdownTimers.get(item.getId());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountdown(Mall item, TextView tvHour, TextView tvMinute, TextView tvSecond, long countdown) {
        CountDownTimer countDownTimer = countdownTimers.get(item.getId());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // A zero countdown shows zeros and returns without storing a new timer.
        if (countdown == 0) {
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
            return;
        }

        // Counts down the whole countdown in milliseconds and ticks once per second.
        countDownTimer = new CountDownTimer(countdown * 1000L, 1000) {
            @Override
            public void onTick(long l) {
                // Splits the remaining time into days, hours, minutes and seconds. For example,
                // 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Only hour, minute and
                // second reach the views, so this shows 01, 01, 01.
                long allSec = l / 1000L;
                long day = allSec / (24 * 60 * 60);
                long hour = allSec / (60 * 60) - day * 24;
                long min = allSec / 60 - day * 24 * 60 - hour * 60;
                long sec = allSec - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
                String timeStr = "";
                if (hour != 0) {
                    timeStr = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(sec);
                } else {
                    timeStr = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(sec);
                }
                // Only update the views while they are still bound to this item
                if (tvHour.getTag() == item) {
                    tvHour.setText(AppUtils.numberFormat00(hour));
                    tvMinute.setText(AppUtils.numberFormat00(min));
                    tvSecond.setText(AppUtils.numberFormat00(sec));
                }
                // Stores the remaining whole seconds in the item, so a later bind restarts from
                // the current value instead of the original one.
                item.setCountdown(allSec);
            }

            @Override
            public void onFinish() {
                if (tvHour.getTag() == item) {
                    tvHour.setText("00");
                    tvMinute.setText("00");
                    tvSecond.setText("00");
                }
            }
        }.start();

        // Stored under the item id, replacing the timer that was cancelled above.
        countdownTimers.put(item.getId(), countDownTimer);
    }
}
