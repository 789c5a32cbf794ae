/*
 * Fills one auction-history row per record in item_my_auction. convert first hides the pay button.
 * It then branches on goods_status to pick which price goes in tvPrice, its label, the badge
 * background, and whether the bid button and finished-price block show. After the branch it fills
 * the title, image, end time and deposit lines the same way for every status. The bid and pay
 * buttons are child-click views, so their taps reach the host's listener and the adapter only sets
 * their visibility.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.AuctionHistory;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class AuctionHistoryAdapter extends BaseQuickAdapter<AuctionHistory, BaseViewHolder> {

    public AuctionHistoryAdapter(@Nullable List<AuctionHistory> data) {
        super(R.layout.item_my_auction, data);
        // Registering these ids makes BaseQuickAdapter forward taps on them to the item-child
        // click listener set by the host screen.
        addChildClickViewIds(R.id.btnBid, R.id.btnPay);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void convert(@NotNull BaseViewHolder holder, AuctionHistory item) {

        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvStatusLeft = holder.getView(R.id.tvStatusLeft);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvMyPrice = holder.getView(R.id.tvMyPrice);
        TextView tvRedBg = holder.getView(R.id.tvRedBg);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvBzj = holder.getView(R.id.tvBzj);
        TextView tvBzjStatus = holder.getView(R.id.tvBzjStatus);
        TextView btnBid = holder.getView(R.id.btnBid);

        ConstraintLayout layoutPriceFinish = holder.getView(R.id.layoutPriceFinish);
        TextView tvPriceFinish = holder.getView(R.id.tvPriceFinish);
        TextView tvPriceStatus = holder.getView(R.id.tvPriceStatus);
        TextView btnPay = holder.getView(R.id.btnPay);

        // Reset on every bind because row views are reused; only the unpaid branch for a won lot
        // turns it back on.
        btnPay.setVisibility(View.GONE);

        // Status 2 shows the current price under that label; the bid button appears only when
        // deposit_status is 1 and is hidden otherwise.
        if (item.getGoods_status() == 2) {//预展
            tvPrice.setText(item.getCurprice());//当前价

            tvStatusLeft.setBackgroundResource(R.drawable.shape_auction_status_waiting);
            tvRedBg.setText("当前价");
            tvMyPrice.setVisibility(View.GONE);
            layoutPriceFinish.setVisibility(View.GONE);
            if(item.getDeposit_status() == 1) {
                btnBid.setVisibility(View.VISIBLE);
            }else {
                btnBid.setVisibility(View.GONE);
            }
        } else if (item.getGoods_status() == 1) {//拍卖
            // Status 1 shows the starting price instead of the current price, with the same
            // deposit rule for the bid button.
            tvPrice.setText(item.getStart_price());//起拍价

            tvStatusLeft.setBackgroundResource(R.drawable.shape_auction_status_doing);
            tvRedBg.setText("起拍价");
            tvMyPrice.setVisibility(View.GONE);
            layoutPriceFinish.setVisibility(View.GONE);
            if(item.getDeposit_status() == 1) {
                btnBid.setVisibility(View.VISIBLE);
            }else {
                btnBid.setVisibility(View.GONE);
            }

        } else if (item.getGoods_status() == 3) {//拍完
            // Status 3 shows the final price; the status string "1" selects the won badge and the
            // payment block, and any other value selects the ended badge with the block hidden.
            tvPrice.setText(item.getCurprice());//成交价

            if ("1".equals(item.getStatus())) {// 状态 1中拍

                tvStatusLeft.setBackgroundResource(R.drawable.shape_auction_status_get);

                // pay_status 1 reads paid in green and 2 reads timed out in grey. Any other value
                // reads unpaid in red, and it is the only case that shows the pay button.
                if (item.getPay_status() == 1) {
                    tvPriceStatus.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                    tvPriceStatus.setText("已支付");
                } else  if (item.getPay_status() == 2) {
                    tvPriceStatus.setTextColor(ColorUtils.getColor(R.color.color_999));
                    tvPriceStatus.setText("已超时");
                }else {
                    tvPriceStatus.setTextColor(ColorUtils.getColor(R.color.home_tab_red));
                    tvPriceStatus.setText("未支付");
                    btnPay.setVisibility(View.VISIBLE);
                }

                layoutPriceFinish.setVisibility(View.VISIBLE);
            } else {
                tvStatusLeft.setBackgroundResource(R.drawable.shape_auction_status_end);

                layoutPriceFinish.setVisibility(View.GONE);
            }

            // A finished lot never offers bidding, whatever its outcome.
            btnBid.setVisibility(View.GONE);

            tvRedBg.setText("成交价");

            tvMyPrice.setVisibility(View.GONE);
        }

        // The title is a span: the name in the dark text colour, plus, when a year is present, the
        // year in full-width brackets in a gold tone; year "2015" yields the name followed by
        // "（2015年）".
        String name = item.getGoods_title();
        String year = item.getGoods_year();
        if (TextUtils.isEmpty(year)) {
            tvTitle.setText(new SpanUtils().append(name).setForegroundColor(ColorUtils.getColor(R.color.color_333)).create());
        } else {
            tvTitle.setText(new SpanUtils().append(name).setForegroundColor(ColorUtils.getColor(R.color.color_333))
                    .append("（" + year + "年）").setForegroundColor(Color.parseColor("#C5945B")).create());
        }

        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);
        tvTime.setText("结束时间：" + item.getEnd_time());
        // Badge text always comes from goods_display, while its background was picked by the
        // status branch above.
        tvStatusLeft.setText(item.getGoods_display());

        tvBzj.setText("保证金:¥" + item.getDeposit());

        // The deposit string is parsed as a number, so "0" and "0.00" both count as zero and show
        // the exempt label regardless of deposit_status.
        if(Double.parseDouble(item.getDeposit()) == 0){
            tvBzjStatus.setTextColor(ColorUtils.getColor(R.color.color_status_green));
            tvBzjStatus.setText("免交");
        }else {
            // deposit_status 1 reads paid, 3 reads returned in the theme colour, and any other
            // value clears the text.
            if (item.getDeposit_status() == 1) {
                tvBzjStatus.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                tvBzjStatus.setText("已支付");
            } else if (item.getDeposit_status() == 3) {
                tvBzjStatus.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
                tvBzjStatus.setText("已返还");
            }else {
                tvBzjStatus.setTextColor(ColorUtils.getColor(R.color.color_status_green));
                tvBzjStatus.setText("");
            }
        }

        // Filled for every status, though the block holding it is only visible in the won branch.
        tvPriceFinish.setText("成交价:¥" + item.getCurprice());
    }
}
