/*
 * Binds cart rows with the name, current and old price, the picture and a check icon that reflects
 * the item's checked state. The check icon is registered as a child click view, so toggling is
 * handled by whoever listens for child clicks on this adapter.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.CartItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class CartAdapter2 extends BaseQuickAdapter<CartItem, BaseViewHolder> {

    public CartAdapter2(@Nullable List<CartItem> data) {
        super(R.layout.item_cart_list, data);
        addChildClickViewIds(R.id.ivCheck);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CartItem item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        helper.setText(R.id.tvName, item.getGoods_name());
        TextView tvPrice = helper.getView(R.id.tvPrice);

        PriceUtils.showPrice(tvPrice, item.getPrice(), item.getOld_price());
        // The grey 999 colour is applied after showPrice on every row, so it overrides any colour
        // showPrice set on the price view.
        helper.setTextColor(R.id.tvPrice, com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999))
                .setTextColor(R.id.tvName, com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));

        GlideUtils.loadImageView(item.getGoods_pic(), ivPic, R.drawable.shape_bg_cc_5dp);

        ImageView ivCheck = helper.getView(R.id.ivCheck);
        // Only the string "1" counts as checked, as in the other cart rows.
        ivCheck.setSelected("1".equals(item.getChecked()));

        // The divider is hidden only for the row at the last adapter position. For example, with
        // getItemCount() at 5, only position 4 hides it.
        helper.setGone(R.id.line, helper.getAdapterPosition() == getItemCount() - 1);
    }
}
