/*
 * Lists MarketValue titles, each tinted by the item's own getColor(), which setTextColor takes as
 * a color value, not a resource id; the adapter starts with no data.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MarketValue;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;

public class MarketValueAdapter extends BaseQuickAdapter<MarketValue, BaseViewHolder> {
    public MarketValueAdapter() {
        super(R.layout.item_market_value);

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MarketValue item) {
        helper.setText(R.id.tvValue, item.getTitle())
                .setTextColor(R.id.tvValue, item.getColor());
    }
}
