/*
 * Binds sale entries to item_ds_1499 rows by s_status. Status 3 shows a live hour, minute and
 * second countdown with an animated gif and the snap-up button. Status 2 shows the reserve and
 * remind buttons in their selected, already-set state, and every other value shows them
 * unselected. Countdown timers are kept per shop_id, so starting one cancels the earlier timer for
 * that shop. Each tick writes the remaining seconds into the item, and the item is tagged on the
 * hour view so a timer stops drawing once its row shows another item.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Bean1499;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class SnapUpAdapter extends BaseQuickAdapter<Bean1499, BaseViewHolder> {
    public SnapUpAdapter(@Nullable List<Bean1499> data) {
        super(R.layout.item_ds_1499, data);


        // BaseQuickAdapter forwards taps on these five ids to the host's item-child click
        // listener; this adapter never handles the taps itself.
        addChildClickViewIds(R.id.tvGl, R.id.btnTixing, R.id.btnQianggou, R.id.btnYuyue, R.id.layoutBuyTime);

    }


    /**
     * 倒计时
     */

    public HashMap<String, CountDownTimer> countdownTimers = new HashMap<>();

    /**
     * 抢够列表的时间
     */
    public HashMap<String, CountDownTimer> snapUpTimers = new HashMap<>();

    /**
     * 准备开始的列表的时间
     */
    public HashMap<String, CountDownTimer> bookingTimers = new HashMap<>();

    @Override
    public void convert(@NotNull BaseViewHolder helper, Bean1499 item) {

        ImageView ivLogo = helper.getView(R.id.ivLogo);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView btnTexing = helper.getView(R.id.btnTixing);
        TextView tvYYtime = helper.getView(R.id.tvYYtime);
        TextView btnYuyue = helper.getView(R.id.btnYuyue);
        TextView btnQianggou = helper.getView(R.id.btnQianggou);
        TextView tvDot = helper.getView(R.id.tvDot);

        LinearLayout layoutBuyTime = helper.getView(R.id.layoutBuyTime);
        LinearLayout layoutTime = helper.getView(R.id.layoutTime);
        TextView tvTimeText = helper.getView(R.id.tvTimeText);
        TextView tvHour = helper.getView(R.id.tvHour);
        TextView tvMinute = helper.getView(R.id.tvMinute);
        TextView tvSecond = helper.getView(R.id.tvSecond);

        GifImageView ivGif = helper.getView(R.id.ivGif);
        GlideUtils.loadRoundedCorners(item.getIcon(), ivLogo, 5.0F, R.drawable.shape_gray_bg_4dp);

        // Status 1 hides the countdown boxes and gif and shows the reserve and remind buttons
        // unselected with their default texts. It also shows the start time and the reservation
        // line.
        if (item.getS_status() == 1) {

            btnQianggou.setVisibility(View.GONE);
            btnYuyue.setVisibility(View.VISIBLE);
            btnTexing.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            tvYYtime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            layoutBuyTime.setVisibility(View.VISIBLE);
            ivGif.setVisibility(View.GONE);
            btnYuyue.setSelected(false);
            btnTexing.setSelected(false);
            btnYuyue.setText("预约抢购");
            btnTexing.setText("提醒");
            tvName.setText("开抢");
            tvTime.setText((item.getTime()));
            // An empty or null book_times means no reservation is needed; otherwise the times
            // follow a reservation prefix.
            if(TextUtils.isEmpty(item.getBook_times())){
                tvYYtime.setText("无需预约");
            }else {
                tvYYtime.setText("预约：" + item.getBook_times());
            }


        } else if (item.getS_status() == 2) {

            // Status 2 uses the same visibility as status 1 but selects both buttons and swaps in
            // the waiting and already-set texts.
            btnQianggou.setVisibility(View.GONE);
            btnYuyue.setVisibility(View.VISIBLE);
            btnTexing.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            tvYYtime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            layoutBuyTime.setVisibility(View.VISIBLE);
            ivGif.setVisibility(View.GONE);
            btnYuyue.setSelected(true);
            btnTexing.setSelected(true);
            btnYuyue.setText("等待抢购");
            btnTexing.setText("已设置");
            tvName.setText("开抢");
            tvTime.setText(item.getTime());

            if(TextUtils.isEmpty(item.getBook_times())){
                tvYYtime.setText("无需预约");
            }else {
                tvYYtime.setText("预约：" + item.getBook_times());
            }

        } else if (item.getS_status() == 3){
            // Status 3 flips the layout: the snap-up button, countdown boxes and gif are shown,
            // and the reservation buttons, time and reservation lines are hidden.
            btnQianggou.setVisibility(View.VISIBLE);
            btnYuyue.setVisibility(View.GONE);
            btnTexing.setVisibility(View.GONE);
            layoutTime.setVisibility(View.VISIBLE);
            tvYYtime.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            layoutBuyTime.setVisibility(View.GONE);
            ivGif.setVisibility(View.VISIBLE);

            tvName.setText("正在抢购中");
            // Only a positive countdown starts a timer; zero or negative shows 00:00:00 directly.
            if (item.getCountdown() > 0) {
                // The tag must be set before the timer starts, since each tick compares the hour
                // view's tag with its own item. Setting it in the zero branch too stops any timer
                // still tied to this view from drawing over it.
                tvHour.setTag(item);
                startCountdown(item, tvHour, tvMinute, tvSecond, item.getCountdown());
            } else {
                tvHour.setTag(item);
                tvHour.setText("00");
                tvMinute.setText("00");
                tvSecond.setText("00");
            }

        } else {
            // Any status other than 1, 2 or 3 gets the same layout as status 1.
            btnQianggou.setVisibility(View.GONE);
            btnYuyue.setVisibility(View.VISIBLE);
            btnTexing.setVisibility(View.VISIBLE);
            layoutTime.setVisibility(View.GONE);
            tvYYtime.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            layoutBuyTime.setVisibility(View.VISIBLE);
            ivGif.setVisibility(View.GONE);
            btnYuyue.setSelected(false);
            btnTexing.setSelected(false);
            btnYuyue.setText("预约抢购");
            btnTexing.setText("提醒");
            tvName.setText("开抢");
            tvTime.setText((item.getTime()));
            if (TextUtils.isEmpty(item.getBook_times())) {
                tvYYtime.setText("无需预约");
            } else {
                tvYYtime.setText("预约：" + item.getBook_times());
            }
        }
    }


    /**
     * Runs a per-second countdown of time seconds into the hour, minute and second views. The
     * earlier timer for the same shop_id is cancelled first, so a rebind never leaves two timers
     * for one shop. With time 0 it writes zeros and returns without storing a new timer.
     */
    private void startCountdown(Bean1499 item, final TextView tv1, final TextView tv2, final TextView tv3, long time) {
        CountDownTimer countDownTimer = countdownTimers.get(item.getShop_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (time == 0) {
            tv1.setText("00");
            tv2.setText("00");
            tv3.setText("00");
            return;
        }
        // Seconds are converted to milliseconds with a one-second tick; time 3725 gives a
        // 3,725,000 ms timer.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long date) {
                // date is the milliseconds left, floored to whole seconds. For example, l 3725
                // gives hour 1, min 62 - 60 = 2 and s 3725 - 3600 - 120 = 5, shown as 01, 02, 05.
                long l = date / 1000;
                // days are not split off: hours count up past 24
                long day = 0;
                long hour = (l / (60 * 60)) - day * 24;
                long min = (l / 60) - day * 24 * 60 - hour * 60;
                long s = l - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;


                String strtime = "";
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }
                // This is an identity check on the tag: if the row now shows another item, the
                // timer only updates its own item.
                if (tv1.getTag() == item) {
                    tv1.setText(AppUtils.numberFormat00(hour));
                    tv2.setText(AppUtils.numberFormat00(min));
                    tv3.setText(AppUtils.numberFormat00(s));
                    // qg_time keeps the remaining seconds as text, and only while the row is bound
                    // to this item.
                    item.setQg_time(String.valueOf(l));
                }
                // Saved even off screen, so a later bind restarts from what is left.
                item.setCountdown(l);
            }

            @Override
            public void onFinish() {
                // The zeros are written only if the view still belongs to this item.
                if (tv1.getTag() == item) {
                    tv1.setText("00");
                    tv2.setText("00");
                    tv3.setText("00");
                }
            }
        };
        countDownTimer.start();
        // Storing by shop_id means items sharing a shop_id share one slot, and the newer timer
        // cancels the older.
        countdownTimers.put(item.getShop_id(), countDownTimer);
    }


    /**
     * 预约倒计时
     */
    private void startBookingCountdown(Bean1499 item, final TextView tv, long time) {
        // Follows the same cancel-then-start pattern as startCountdown, but over bookingTimers,
        // drawing into one text view and storing yy_time. Unlike startCountdown, it has no early
        // return for time 0.
        CountDownTimer countDownTimer = bookingTimers.get(item.getShop_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long date) {
                long l = date / 1000;
                // Here whole days are split off and dropped from the text. For example, l 90061
                // gives day 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1 and s 1, shown as
                // 01:01:01.
                long day = l / (60 * 60 * 24);
                long hour = (l / (60 * 60)) - day * 24;
                long min = (l / 60) - day * 24 * 60 - hour * 60;
                long s = l - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

                String strtime;
                // Without hours the text shrinks to minutes and seconds; l 125 shows 02:05.
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }
                // The text and yy_time change only while the view's tag is still this item.
                if (tv.getTag() == item) {
                    tv.setText(strtime);
                    item.setYy_time(String.valueOf(l));
                }
            }

            @Override
            public void onFinish() {
                tv.setText("预约");
            }
        };
        countDownTimer.start();
        bookingTimers.put(item.getShop_id(), countDownTimer);

    }


    /**
     * 抢购倒计时
     */
    private void startSnapUpCountdown(Bean1499 item, final TextView tv, long time) {
        // Counterpart of startBookingCountdown over snapUpTimers. It uses the same day-dropping
        // split and short format, but stores qg_time and ends on the snap-up label.
        CountDownTimer countDownTimer = snapUpTimers.get(item.getShop_id());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long date) {
                long l = date / 1000;
                long day = l / (60 * 60 * 24);
                long hour = (l / (60 * 60)) - day * 24;
                long min = (l / 60) - day * 24 * 60 - hour * 60;
                long s = l - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;


                String strtime = "";
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }
                if (tv.getTag() == item) {
                    tv.setText(strtime);
                    item.setQg_time(String.valueOf(l));
                }
            }

            @Override
            public void onFinish() {
                tv.setText("抢购");
            }
        };
        countDownTimer.start();
        snapUpTimers.put(item.getShop_id(), countDownTimer);

    }


}
