/*
 * Binds a price row from a PmMarket like PriceFavAdapter, but with no source tag and no click ids.
 * In sxMode the first column shows the mode and the mode column is hidden, so the mode appears
 * once; otherwise the first column shows the year.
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

public class PriceListAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {
    public boolean sxMode = false;

    public PriceListAdapter(@Nullable List<PmMarket> data, boolean sxMode) {
        super(R.layout.item_price_v2, data);
        this.sxMode = sxMode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {
        String text1 = item.getYear();
        if (sxMode) {
            text1 = item.getMode();
        }
        helper.setText(R.id.text1, text1)
                .setText(R.id.text2, item.getMode())
                .setText(R.id.text3, item.getAdvprice1())
                .setText(R.id.text4, item.getAdvprice2());

        TextView text2 = helper.getView(R.id.text2);
        TextView text5 = helper.getView(R.id.text5);
        // INVISIBLE keeps the hidden column's space so the other columns stay in place.
        if (sxMode) {
            text2.setVisibility(View.INVISIBLE);
        } else {
            text2.setVisibility(View.VISIBLE);
        }

        // Unlike PriceFavAdapter, the change text comes ready-signed from getTrend_sign_price();
        // sign only picks the color, red for "+" and green for "-", and other signs get a grey
        // dash.
        if ("+".equals(item.getSign())) {
            text5.setText(item.getTrend_sign_price());
            text5.setTextColor(ColorUtils.getColor(R.color.home_tab_red));
        } else if ("-".equals(item.getSign())) {
            text5.setText(item.getTrend_sign_price());
            text5.setTextColor(ColorUtils.getColor(R.color.color_status_green));
        } else {
            text5.setText("—");
            text5.setTextColor(ColorUtils.getColor(R.color.color_999));
        }
    }
}
