/*
 * Binds PmMarket items into a ranked auction list and runs a live countdown for items whose
 * tn_time is positive. convert fills the title and three prices, picks a rank badge and a source
 * icon, then hands countdown rows to startCountDown. Timers are kept in countDownTimers by
 * cycleId, so rebinding a cycle cancels its old timer before a new one starts. Each tick writes
 * the remaining seconds back into the item, so a later rebind resumes from there.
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
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.AppUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

public class AuctionListAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {

    /**
     * Holds the running timer for each cycleId. The field is public, so a host can cancel these
     * timers, and a put replaces the earlier entry for that key.
     */
    public HashMap<String, CountDownTimer> countDownTimers = new HashMap<>();

    public AuctionListAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_auction_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, PmMarket item) {
        holder.setText(R.id.tvName, item.getTitle());
        TextView tvNowPrice = holder.getView(R.id.tvNowPrice);
        TextView tvZc = holder.getView(R.id.tvZc);
        TextView tvCha = holder.getView(R.id.tvCha);
        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvRank = holder.getView(R.id.tvRank);
        ImageView ivRank = holder.getView(R.id.ivRank);
        LinearLayout layout = holder.getView(R.id.layout);
        TextView tvTime = holder.getView(R.id.tvTime);
        LinearLayout layoutTime = holder.getView(R.id.layoutTime);
        tvNowPrice.setText("¥" + item.getCurprice());
        tvCha.setText("¥" + item.getDiffprice());
        tvZc.setText("¥" + item.getZc_price());
        // The first three positions show a rank image. From position 3 on, the text shows position
        // + 1, so position 3 reads 4.
        if (holder.getAdapterPosition() == 0) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.ic_rank1);
        } else if (holder.getAdapterPosition() == 1) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.ic_rank2);
        } else if (holder.getAdapterPosition() == 2) {
            ivRank.setVisibility(View.VISIBLE);
            tvRank.setVisibility(View.GONE);
            ivRank.setImageResource(R.mipmap.ic_rank3);
        } else {
            if (holder.getAdapterPosition() % 2 == 0) {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(String.valueOf(holder.getAdapterPosition() + 1));
            } else {
                ivRank.setVisibility(View.GONE);
                tvRank.setVisibility(View.VISIBLE);
                tvRank.setText(String.valueOf(holder.getAdapterPosition() + 1));
            }
        }
        // is_plt == 1 takes priority over src. Otherwise an empty src and the one matched src
        // value each get their own icon, and any other src hides the image.
        if (item.getIs_plt() == 1) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.mipmap.icon_market_jjt);
        } else if (TextUtils.isEmpty(item.getSrc())) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.mipmap.icon_market_ali);
        } else if (item.getSrc().equals("jd")) {
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.mipmap.icon_market_jd);
        } else {
            ivPic.setVisibility(View.GONE);
        }

        if (item.getTn_time() > 0) {
            layoutTime.setVisibility(View.VISIBLE);
            // The tag ties this TextView to the item, so a timer started for an earlier item stops
            // writing once the view is rebound to another item.
            tvTime.setTag(item);
            startCountDown(item, tvTime, item.getTn_time());
        } else {
            layoutTime.setVisibility(View.GONE);
        }
    }

    private void startCountDown(PmMarket item, TextView tv, long time) {
        // Cancelling the prior timer for the same cycleId leaves one timer per cycle; timers for
        // other cycles keep running.
        CountDownTimer downTimer1 = countDownTimers.get(item.getCycleId());
        if (downTimer1 != null)
            downTimer1.cancel();
        CountDownTimer downTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long date) {
                long day, hour, min, s;
                // 3,725,000 ms gives 3725 s: day 0, hour 1, min 2, s 5. When hour is 0, only min
                // and s are joined, so 125 s shows min 2 and s 5. Days are subtracted but not
                // shown, so 90,000 s shows hour 1, min 0, s 0.
                long allSecond = date / 1000;
                day = allSecond / (60 * 60 * 24);
                hour = allSecond / (60 * 60) - day * 24;
                min = allSecond / 60 - day * 24 * 60 - hour * 60;
                s = allSecond - 24 * day * 60 * 60 - hour * 60 * 60 - min * 60;
                String strtime;
                if (hour != 0) {
                    strtime = AppUtils.numberFormat00(hour) + ":" + AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                } else {
                    strtime = AppUtils.numberFormat00(min) + ":" + AppUtils.numberFormat00(s);
                }
                // The item keeps the remaining seconds, so convert passes the current value, not
                // the starting one, to a restarted timer.
                item.setTn_time(allSecond);
                if (tv.getTag() == item) {
                    tv.setText(strtime);
                }
            }

            @Override
            public void onFinish() {
                if (tv.getTag() == item) {
                    tv.setText("已结束");
                }
            }
        };
        downTimer.start();
        countDownTimers.put(item.getCycleId(), downTimer);
    }
}
