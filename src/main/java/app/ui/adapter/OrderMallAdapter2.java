/*
 * Binds OrderMall goods rows with picture, name and price, and switches each row between a
 * read-only quantity and add controls. convert reads noAdd and goodsAddListener at bind time, so
 * set both before rows bind, or refresh after setting them. In edit mode, MallCartUtils wires
 * layoutMallAdd with the context, the position, the item and the listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.OrderMall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.MallCartUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import app.ui.listener.CartNumListener;

public class OrderMallAdapter2 extends BaseQuickAdapter<OrderMall, BaseViewHolder> {
    /**
     * When true, rows show the quantity as text, for example num 3 as x3, and hide the add
     * controls.
     */
    public boolean noAdd=false;
    public void setNoAdd(boolean noAdd){
        this.noAdd=noAdd;
    }

    public OrderMallAdapter2(@Nullable List<OrderMall> data) {
        super(R.layout.item_order_mall, data);
    }


    /**
     * Passed to MallCartUtils as it is, so rows bound before setGoodsAddListener get null.
     */
    public CartNumListener goodsAddListener;

    public void setGoodsAddListener(CartNumListener onGoodsAddListener) {
        this.goodsAddListener = onGoodsAddListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OrderMall item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        holder.setText(R.id.tvName, item.getGoods_name());
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvGoodsNum = holder.getView(R.id.tvGoodsNum);
        PriceUtils.showPrice(tvPrice, item.getPrice(), item.getOld_price());
        GlideUtils.loadImageView(item.getGoods_pic(), ivPic, R.drawable.shape_bg_cc_5dp);


        LinearLayout layoutMallAdd = holder.getView(R.id.layoutMallAdd);
        if(noAdd){
            layoutMallAdd.setVisibility(View.GONE);
            tvGoodsNum.setVisibility(View.VISIBLE);
            tvGoodsNum.setText("x"+item.getNum());
        }else{
            layoutMallAdd.setVisibility(View.VISIBLE);
            tvGoodsNum.setVisibility(View.GONE);
            MallCartUtils.setOrderAddListener(getContext(), holder.getPosition(), item, layoutMallAdd, goodsAddListener);
        }
    }
}
