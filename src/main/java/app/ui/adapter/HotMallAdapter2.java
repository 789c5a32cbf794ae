/*
 * Item provider for a multi-type adapter: it serves view type 1 with the item_mall_hot_top layout
 * and binds a Mall into title, year with the 年 suffix, price and picture. The price text is left
 * to PriceUtils.showPrice, which gets both the current and the old price.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;

public class HotMallAdapter2 extends BaseItemProvider<Mall> {
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_hot_top;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Mall mall) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        ImageView ivTop = helper.getView(R.id.ivTop);
        CardView layout = helper.getView(R.id.layout);
        helper.setText(R.id.tvName, mall.getTitle())
                .setText(R.id.tvYear, mall.getYear() + "年");
        TextView tvPrice = helper.getView(R.id.tvPrice);
        PriceUtils.showPrice(tvPrice, mall.getPrice(), mall.getOld_price());

        // Adapter positions 0, 1 and 2 show the top marker; any later position hides it with GONE.
        if (helper.getAdapterPosition() < 3) {
            ivTop.setVisibility(View.VISIBLE);
        } else {
            ivTop.setVisibility(View.GONE);
        }

        // Passes 4 and ic_maotai as the placeholder resource to the rounded-corner loader.
        GlideUtils.loadRoundedCorners(mall.getPic(), ivPic, 4,
                R.mipmap.ic_maotai);
    }
}
