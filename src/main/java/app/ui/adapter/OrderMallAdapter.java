/*
 * Binds one goods line of an order: name, picture, price with old price in red, and the bought
 * quantity.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.OrderMall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrderMallAdapter extends BaseQuickAdapter<OrderMall, BaseViewHolder> {


    /**
     * Unlike the other list adapters here, no ids are passed to addChildClickViewIds.
     */
    public OrderMallAdapter(@Nullable List<OrderMall> data) {
        super(R.layout.item_order_list_mall, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, OrderMall item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        helper.setText(R.id.tvName, item.getGoods_name());

        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvCount = helper.getView(R.id.tvCount);
        // The price and old price are both passed to PriceUtils for the red price style.
        PriceUtils.showRedPrice(tvPrice, item.getPrice(), item.getOld_price());

        GlideUtils.loadImageView(item.getGoods_pic(), ivPic, R.drawable.shape_bg_cc_5dp);

        // The quantity is shown after an x, so a num of 3 reads "x3".
        tvCount.setText("x"+item.getNum());
    }
}
