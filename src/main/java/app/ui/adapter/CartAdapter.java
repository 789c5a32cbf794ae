/*
 * Shows the cart grouped by shop. Each outer row has a header with the shop's avatar, name and
 * check box, and a nested RecyclerView driven by a new CartItemAdapter for that shop's goods. Taps
 * and quantity changes inside the nested list are passed up through two listener fields. Quantity
 * changes arrive as (shop row, item row, new count), and item check taps arrive as the CartItem
 * itself. Both listeners are read when an event fires, not when the row is bound, so they may be
 * set before or after binding.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.CartBean;
import com.dc.drink.model.CartItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;
import app.ui.listener.CartNumListener;

import java.util.List;

public class CartAdapter extends BaseQuickAdapter<CartBean, BaseViewHolder> {
    /**
     * Receives the tapped goods item when its check box in a nested list is tapped. It stays null
     * until setItemCheckListener is called, and the tap is then ignored.
     */
    public ItemCheckListener itemCheckListener;
    /**
     * Receives quantity changes from every nested list. While it is null, those changes are
     * dropped.
     */
    public CarGoodsAddListener carGoodsAddListener;

    public void setCarGoodsAddListener(CarGoodsAddListener carGoodsAddListener) {
        this.carGoodsAddListener = carGoodsAddListener;
    }

    public interface CarGoodsAddListener {
        void onCarGoodsAdd(int group, int position, int num);
    }

    public CartAdapter(@Nullable List<CartBean> data) {
        super(R.layout.item_cart, data);
        // Makes the shop check box a child-click target, so taps on it reach whatever
        // OnItemChildClickListener the owner sets on this adapter. Taps on the goods check boxes
        // are handled separately, further down.
        addChildClickViewIds(R.id.ivShopCheck);
    }

    public void setItemCheckListener(ItemCheckListener onItemCheckListener) {
        itemCheckListener = onItemCheckListener;
    }

    public interface ItemCheckListener {
        void onItemCheck(CartItem cartItem);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CartBean item) {
        ImageView ivHeard = holder.getView(R.id.ivHeard);
        TextView tvName = holder.getView(R.id.tvName);
        GlideUtils.loadCircleCrop(item.getPic(), ivHeard, R.mipmap.default_avatar);
        tvName.setText(item.getNickname());

        ImageView ivShopCheck = holder.getView(R.id.ivShopCheck);
        // The shop is shown as checked only when getChecked equals the string "1". Null or any
        // other value shows it unchecked.
        ivShopCheck.setSelected("1".equals(item.getChecked()));

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Each bind builds a new layout manager and a new inner adapter, so a recycled row never
        // keeps the previous shop's goods. Item animations are turned off for the nested list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setItemAnimator(null);
        List<CartItem> list = item.getList();
        CartItemAdapter adapter = new CartItemAdapter(list);
        adapter.setGoodsAddListener(new CartNumListener() {
            @Override
            public void onNumChanged(int position, int num) {
                if (carGoodsAddListener != null) {
                    // Combines the outer row position from holder.getPosition() with the inner row
                    // position and count reported by the nested adapter, giving the owner both
                    // indices it needs to find the CartItem.
                    carGoodsAddListener.onCarGoodsAdd(holder.getPosition(), position, num);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                CartItem cartItem = (CartItem) adapter.getItem(position);
                switch (view.getId()) {
                    // Only the goods check box is handled here. Any other child id registered on
                    // the inner adapter is ignored.
                    case R.id.ivCheck:
                        //选择商品
                        if (CartAdapter.getItemCheckListener(CartAdapter.this) != null) {
                            CartAdapter.getItemCheckListener(CartAdapter.this).onItemCheck(cartItem);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Returns the instance's listener field, which may be null, so callers must check it before
     * use, as the click handler above does.
     */
    public static ItemCheckListener getItemCheckListener(CartAdapter cartAdapter) {
        return cartAdapter.itemCheckListener;
    }

}
