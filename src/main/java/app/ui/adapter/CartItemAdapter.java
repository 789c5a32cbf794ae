/*
 * Binds one goods row inside a shop's cart block: name, picture, check box, current and old price,
 * and a quantity control. A divider is drawn under every row but the last. The quantity control is
 * wired by MallCartUtils with this row's position and the CartNumListener held here. CartAdapter
 * supplies that listener so the counts can be passed up to the shop level.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.CartItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.MallCartUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;
import app.ui.listener.CartNumListener;

import java.util.List;

/**
 * des：购物车list列表商品
 */
public class CartItemAdapter extends BaseQuickAdapter<CartItem, BaseViewHolder> {
    /**
     * It is read during convert, so it has to be set before rows are bound, as CartAdapter does
     * before setAdapter. Rows bound earlier keep whatever value it had then.
     */
    public CartNumListener goodsAddListener;

    public void setGoodsAddListener(CartNumListener goodsAddListener) {
        this.goodsAddListener = goodsAddListener;
    }

    public CartItemAdapter(@Nullable List<CartItem> data) {
        super(R.layout.item_cart_list, data);
        // Registers the check box as a child-click target, so the enclosing CartAdapter's
        // OnItemChildClickListener sees goods selection taps.
        addChildClickViewIds(R.id.ivCheck);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CartItem item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        holder.setText(R.id.tvName, item.getGoods_name());
        GlideUtils.loadImageView(item.getGoods_pic(), ivPic, R.drawable.shape_bg_cc_5dp);

        ImageView ivCheck = holder.getView(R.id.ivCheck);
        // Checked only when getChecked is the string "1", the same rule the shop header uses.
        ivCheck.setSelected("1".equals(item.getChecked()));
        // Hides the divider on the last row, for example on row 2 of a three-item list.
        holder.setGone(R.id.line, holder.getAdapterPosition() == getItemCount() - 1);

        TextView tvPrice = holder.getView(R.id.tvPrice);
        PriceUtils.showPrice(tvPrice, item.getPrice(), item.getOld_price());

        LinearLayout layoutMallAdd = holder.getView(R.id.layoutMallAdd);
        // Uses holder.getPosition() as the index that is reported back through onNumChanged along
        // with the new count.
        MallCartUtils.setCartAddListener(getContext(), holder.getPosition(), item, layoutMallAdd, goodsAddListener);
    }

}
