/*
 * Binds auction items into grid cells. Each cell gets a square picture, a title, the current
 * price, a status-coloured time bar and an hours, minutes and seconds countdown. convert picks one
 * of three styles from getAuction_status(), then hands the three time views to startCountdown when
 * getCountdown() is positive. Running timers are kept in countDownTimers by getCycleId(), so
 * rebinding the same item cancels its old timer before a new one starts. The item is stored as the
 * tag of the hour view, and timer callbacks write to the views only while that tag is still the
 * same item, because recycled cells get rebound to other items.
 */
package app.ui.adapter;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

/**
 * 拍卖品
 */
public class AuctionAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {
    /**
     * Holds the running timers by getCycleId(). Putting a new timer for an id replaces the
     * previous entry, and that timer is cancelled first. In this class entries are only added or
     * replaced, never removed, and a finished timer stays in the map.
     */
    public HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

    public AuctionAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_home_pm_home, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        TextView tvHour = helper.getView(R.id.tvHour);
        TextView tvMinute = helper.getView(R.id.tvMinute);
        TextView tvSecond = helper.getView(R.id.tvSecond);
        TextView tvTimeText = helper.getView(R.id.tvTimeText);
        TextView tvColon1 = helper.getView(R.id.tvColon1);
        TextView tvColon2 = helper.getView(R.id.tvColon2);
        TextView tvBottom = helper.getView(R.id.tvBottom);
        LinearLayout layoutTime = helper.getView(R.id.layoutTime);
        TextView tvPrice = helper.getView(R.id.tvPrice);

        // The picture is square: height equals (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(38))
        // / 2. For example, a difference of 1000 gives 500 px.
        int w = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(38)) / 2;
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        llParams.height = w;
        ivPic.setLayoutParams(llParams);

        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_mall_bg);
        helper.setText(R.id.tvName, item.getGoods_title());
        PriceUtils.showPrice(tvPrice, item.getCurprice(), "");
        // Status 1 counts down to the start (距开拍). It uses a green bar, a white label and white
        // digit boxes with green digits, and the bottom line reports getWeiguan_count().
        if (item.getAuction_status() == 1) {
            layoutTime.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvTimeText.setText("距开拍");
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_auction_time_white, 0, 0, 0);
            tvTimeText.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            tvHour.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvHour.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvMinute.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvMinute.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvSecond.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvSecond.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvColon1.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            tvColon2.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            // A count of zero hides the bottom line. Otherwise the line is a grey label, a red
            // number and a grey unit, so 12 gives 已围观12人.
            if (item.getWeiguan_count() == 0) {
                tvBottom.setVisibility(View.GONE);
            } else {
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText(new SpanUtils().append("已围观").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .append(String.valueOf(item.getWeiguan_count())).setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.home_tab_red)).append("人")
                        .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .create());
            }
        } else if (item.getAuction_status() == 2) { //拍卖中
            // Status 2 counts down to the close (距截拍). It uses the theme-coloured bar with dark
            // 333 text, 333 digit boxes and a different clock icon.
            layoutTime.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
            tvTimeText.setText("距截拍");
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_order_time, 0, 0, 0);
            tvTimeText.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvHour.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvHour.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvMinute.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvMinute.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvSecond.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvSecond.setBackgroundResource(R.drawable.shape_btn_333_2dp);
            tvColon1.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvColon2.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            // This branch reports getBid_count() instead, so 3 gives 已出价3次. Zero hides the line.
            if (item.getBid_count() == 0) {
                tvBottom.setVisibility(View.GONE);
            } else {
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText(new SpanUtils().append("已出价").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .append(String.valueOf(item.getBid_count())).setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.home_tab_red)).append("次")
                        .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .create());
            }
        } else {
            // Any other status value, including 0, lands here. It repeats the green styling of
            // status 1 with the label 已结束 and the getWeiguan_count() line.
            layoutTime.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvTimeText.setText("已结束");
            tvTimeText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_auction_time_white, 0, 0, 0);
            tvTimeText.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            tvHour.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvHour.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvMinute.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvMinute.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvSecond.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_status_green));
            tvSecond.setBackgroundResource(R.drawable.shape_bg_white_2dp);
            tvColon1.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            tvColon2.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            if (item.getWeiguan_count() == 0) {
                tvBottom.setVisibility(View.GONE);
            } else {
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setText(new SpanUtils().append("已围观").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .append(String.valueOf(item.getWeiguan_count())).setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.home_tab_red)).append("人")
                        .setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                        .create());
            }
        }

        // The countdown is in seconds. A positive value tags the hour view with this item and
        // starts a timer. Zero or a negative value clears the tag so that a timer still running
        // for the item this cell showed before stops writing here, and it shows 00 in all three
        // boxes.
        if (item.getCountdown() > 0L) {
            tvHour.setTag(item);
            startCountdown(item, tvHour, tvMinute, tvSecond, item.getCountdown());
        } else {
            tvHour.setTag(null);
            tvHour.setText("00");
            tvMinute.setText("00");
            tvSecond.setText("00");
        }
    }

    /**
     * Starts a timer of time seconds that ticks once a second. The old timer for the same cycle id
     * is cancelled first, so one item never has two timers ticking. Timers of other items keep
     * running after their cells scroll away and keep updating their own item's countdown.
     */
    private void startCountdown(PmMarket item, TextView tv1, TextView tv2, TextView tv3, long time) {
        CountDownTimer countDownTimer = countDownTimers.get(item.getCycleId());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A zero time only shows 00 in all three fields and starts no new timer.
        if (time == 0) {
            tv1.setText("00");
            tv2.setText("00");
            tv3.setText("00");
            return;
        }

        // CountDownTimer works in milliseconds, so a time of 90 becomes 90000 ms with a tick every
        // 1000 ms.
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // The remaining milliseconds are truncated to whole seconds and split into parts.
                // For example, 3725 s gives days 0, hours 1, minutes 2 and seconds 5. Hours are
                // counted after whole days are removed, so 90061 s gives days 1, hours 1, minutes
                // 1 and seconds 1.
                long second1 = millisUntilFinished / 1000;
                long days = second1 / 86400; //转换天数

                //计算小时 总小时数-天数*24
                long hours = second1 / 3600 - (days * 24);
                //计算分钟 总分钟数-天数*24*60-小时数*60
                long minutes = second1 / 60 - (days * 24 * 60) - (hours * 60);
                //计算秒数 总秒数-天数*24*60*60-小时数*60*60-分钟数*60
                long seconds = second1 - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);

                String content;
                if (hours != 0) {
                    content = AppUtils.numberFormat00(hours) + ":" + AppUtils.numberFormat00(minutes) + ":"
                            + AppUtils.numberFormat00(seconds);
                } else {
                    content = AppUtils.numberFormat00(minutes) + ":" + AppUtils.numberFormat00(seconds);
                }
                // 仅当该视图仍绑定同一条数据时才更新
                if (tv1.getTag() == item) {
                    tv1.setText(AppUtils.numberFormat00(hours));
                    tv2.setText(AppUtils.numberFormat00(minutes));
                    tv3.setText(AppUtils.numberFormat00(seconds));
                }
                // The remaining seconds are written back into the item on every tick, even when
                // the cell now shows another item. A later convert of this item therefore restarts
                // from the current value, not the original one.
                item.setCountdown(second1);
            }

            @Override
            public void onFinish() {
                // onFinish makes the same tag check, so a cell that now shows another item is left
                // unchanged.
                if (tv1.getTag() == item) {
                    tv1.setText("00");
                    tv2.setText("00");
                    tv3.setText("00");
                }
            }
        };

        countDownTimer.start();

        // The timer is stored only after it has started, so the next bind with the same cycle id
        // can find it and cancel it.
        countDownTimers.put(item.getCycleId(), countDownTimer);
    }
}
