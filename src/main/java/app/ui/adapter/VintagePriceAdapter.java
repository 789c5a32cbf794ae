/*
 * Binds PmMarket items into price table rows showing year, mode, degrees, ml and advprice with
 * their units, and hides the divider on the last row.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class VintagePriceAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {

    public VintagePriceAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_today_price, data);
    }

    /**
     * 实现数据绑定
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, PmMarket item) {
        holder.setText(R.id.text1, item.getYear() + "年")
                .setText(R.id.text2, item.getMode())
                .setText(R.id.text3, item.getDegrees() + "度")
                .setText(R.id.text4, item.getMl() + "ml")
                .setText(R.id.text5, "¥" + item.getAdvprice());


        // With 5 items, only position 4 hides the line. setGone(false) on the other rows shows it
        // again after recycling.
        holder.setGone(R.id.line, holder.getAdapterPosition() == getItemCount() - 1);
    }
}
