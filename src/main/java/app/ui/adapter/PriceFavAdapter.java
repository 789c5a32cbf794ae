/*
 * Binds a favourite price row from a PmMarket: year, mode, two prices, a source tag and a signed
 * change. The sxMode flag, fixed at construction, switches the first column to year plus shuxiang
 * and hides the mode column.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import java.util.List;

import com.blankj.utilcode.util.ColorUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PriceFavAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {
    public boolean sxMode = false;

    public PriceFavAdapter(@Nullable List<PmMarket> data, boolean sxMode) {
        super(R.layout.item_price_fav, data);
        this.sxMode = sxMode;
        // Taps on tvDelete and content go to the adapter's child click listener, so the screen
        // must register one to act on them.
        addChildClickViewIds(R.id.tvDelete, R.id.content);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {
        String text1 = item.getYear();
        if (sxMode) {
            text1 = item.getYear() + item.getShuxiang();
        }
        helper.setText(R.id.text1, text1)
                .setText(R.id.text2, item.getMode())
                .setText(R.id.text3, item.getAdvprice1())
                .setText(R.id.text4, item.getAdvprice2());

        TextView text2 = helper.getView(R.id.text2);
        TextView text5 = helper.getView(R.id.text5);
        TextView tvType = helper.getView(R.id.tvType);
        if (sxMode) {
            // INVISIBLE rather than GONE keeps the column's space, so the remaining columns do not
            // shift.
            text2.setVisibility(View.INVISIBLE);
        } else {
            text2.setVisibility(View.VISIBLE);
        }

        // hq_type "2" gets the 电商 tag, "1" the 拍卖 tag, and anything else, null included, the 线下
        // tag.
        if ("2".equals(item.getHq_type())) {
            tvType.setBackgroundResource(R.drawable.shape_market_ds_2dp);
            tvType.setText("电商");
        } else if ("1".equals(item.getHq_type())) {
            tvType.setBackgroundResource(R.drawable.shape_market_pm_2dp);
            tvType.setText("拍卖");
        } else {
            tvType.setBackgroundResource(R.drawable.shape_market_xx_2dp);
            tvType.setText("线下");
        }

        // The change text joins sign and trend_price, so "+" with "120" shows "+120" in red and
        // "-" shows green; any other sign, null included, shows a grey dash.
        if ("+".equals(item.getSign())) {
            text5.setText(item.getSign() + item.getTrend_price());
            text5.setTextColor(ColorUtils.getColor(R.color.home_tab_red));
        } else if ("-".equals(item.getSign())) {
            text5.setText(item.getSign() + item.getTrend_price());
            text5.setTextColor(ColorUtils.getColor(R.color.color_status_green));
        } else {
            text5.setText("—");
            text5.setTextColor(ColorUtils.getColor(R.color.color_999));
        }
    }
}
