/*
 * Binds FTprice rows showing the year, the price and a trend label. A trend of zero shows "-" in
 * the neutral color. Any other trend shows the sign followed by the trend value, in red when the
 * sign is "+" and in green for any other sign.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.FTprice;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FtPriceAdapter extends BaseQuickAdapter<FTprice, BaseViewHolder> {

    public FtPriceAdapter(@Nullable List<FTprice> data) {
        super(R.layout.item_ft_price, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, FTprice item) {
        TextView tvYear = viewHolder.getView(R.id.tvYear);
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvUnit = viewHolder.getView(R.id.tvUnit);
        tvYear.setText(item.getYear());
        tvPrice.setText(item.getPrice());
        if (item.getTrend() == 0){
            tvUnit.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvUnit.setText("-");
        }else {
            if ("+".equals(item.getSign())) {
                tvUnit.setTextColor(ColorUtils.getColor(R.color.color_status_red));
            } else {
                tvUnit.setTextColor(ColorUtils.getColor(R.color.color_status_green));
            }
            // For example, sign "+" with trend 12 shows "+12" in red, and sign "-" with trend 3
            // shows "-3" in green.
            tvUnit.setText(item.getSign()+String.valueOf(item.getTrend()));
        }
    }
}
