/*
 * Binds a list of market prices: name, end time, current and market price, and a change rate whose
 * color and icon follow the trend. The divider under each row is hidden only for the last row.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.ColorUtils;

public class TodayMarketAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {


    public TodayMarketAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_today_market, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {

        helper.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvTime, item.getEndtime());

        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvNowPrice = helper.getView(R.id.tvNowPrice);
        TextView tvChange = helper.getView(R.id.tvChange);

//        trend 是判断 涨跌 1:涨，其他：跌
        tvNowPrice.setText("现价：¥" + item.getCurprice());

        //最后一项不显示分割线
        helper.setVisible(R.id.line, (helper.getAdapterPosition() < (getItemCount() - 1)));

        tvPrice.setText("市场价：¥" + item.getGede_price());

        tvChange.setText(item.getTrend_rate());
        // Only the exact string "0%" gets the neutral color and icon, whatever the trend; "0.0%"
        // or null fall to the trend branch.
        if ("0%".equals(item.getTrend_rate())) {
            tvChange.setTextColor(ColorUtils.getColor(R.color.color_text_low_black));
            tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_price_00, 0);
        } else {
            // A trend of exactly 1 gets the red color and arrow; every other trend value gets
            // green.
            if (item.getTrend() == 1) {
                tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_red));
                tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_red, 0);
            } else {
                tvChange.setTextColor(ColorUtils.getColor(R.color.color_price_green));
                tvChange.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_green, 0);
            }
        }

    }
}
