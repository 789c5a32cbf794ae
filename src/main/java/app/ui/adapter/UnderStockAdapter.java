/*
 * Lists the goods names of OrderMall entries as numbered lines.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.OrderMall;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnderStockAdapter extends BaseQuickAdapter<OrderMall, BaseViewHolder> {

    public UnderStockAdapter(@Nullable List<OrderMall> data) {
        super(R.layout.item_under_stock, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderMall orderMall) {
        // The prefix is the holder position plus one, so the third row reads "3." followed by the
        // goods name. Numbering follows list order, not any field of the item.
        holder.setText(R.id.tvName,String.valueOf(holder.getPosition()+1)+"."+orderMall.getGoods_name());
    }

}
