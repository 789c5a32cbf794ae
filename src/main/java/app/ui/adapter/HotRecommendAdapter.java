/*
 * Fills item_hot_recommend rows with a market item's title and four prices, read from its
 * gede_price, advprice, curprice and zc_price fields.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class HotRecommendAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PmMarket, BaseViewHolder> {



    public HotRecommendAdapter(@org.jetbrains.annotations.Nullable List<PmMarket> data) {
        super(R.layout.item_hot_recommend, data);
    }


    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, PmMarket pmMarket) {
        // Each price is joined to "¥" by string concatenation, so a null field shows as "¥null".
        baseViewHolder
                .setText(R.id.tvName, pmMarket.getTitle())
                .setText(R.id.tvPrice1, "¥"+pmMarket.getGede_price())
                .setText(R.id.tvPrice2, "¥"+pmMarket.getAdvprice())
                .setText(R.id.tvPrice3, "¥"+pmMarket.getCurprice())
                .setText(R.id.tvPrice4, "¥"+pmMarket.getZc_price());
    }
}
