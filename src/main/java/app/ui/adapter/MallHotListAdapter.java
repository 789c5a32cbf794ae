/*
 * An item provider that draws one row of a ranked product list inside a multi-type
 * BaseQuickAdapter. Each row shows the title, the price with the old price, and a rounded image.
 * The rank badge is chosen from the row's adapter position, so the rank follows list order, not
 * any field of Mall.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;

/**
 * 商城列表
 */
public class MallHotListAdapter extends BaseItemProvider<Mall> {

    @Override
    public int getItemViewType() {
        // Returns 0 as this provider's view type; the host adapter sends items of that type to
        // this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_mall_hot_list;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, Mall mall) {
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        ImageView ivTop = baseViewHolder.getView(R.id.ivTop);
        LinearLayout layoutTop = baseViewHolder.getView(R.id.layoutTop);
        TextView tvRank = baseViewHolder.getView(R.id.tvRank);

        baseViewHolder.setText(R.id.tvName, mall.getTitle());

        TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);
        PriceUtils.showPrice(tvPrice, mall.getPrice(), mall.getOld_price());

        // Positions 0 to 2 show a medal image and hide the text rank. From position 3 on, the text
        // shows the position plus one, so position 3 reads 销量NO.4.
        if (baseViewHolder.getAdapterPosition() == 0) {
            ivTop.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.GONE);
            ivTop.setImageResource(R.mipmap.ic_mall_rank1);
        } else if (baseViewHolder.getAdapterPosition() == 1) {
            ivTop.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.GONE);
            ivTop.setImageResource(R.mipmap.ic_mall_rank2);
        } else if (baseViewHolder.getAdapterPosition() == 2) {
            ivTop.setVisibility(View.VISIBLE);
            layoutTop.setVisibility(View.GONE);
            ivTop.setImageResource(R.mipmap.ic_mall_rank3);
        } else {
            ivTop.setVisibility(View.GONE);
            layoutTop.setVisibility(View.VISIBLE);
            tvRank.setText("销量NO." + (baseViewHolder.getAdapterPosition() + 1));
        }

        // Loads the picture with a corner radius of 4 and shows ic_maotai until the picture loads
        // or when it fails.
        GlideUtils.loadRoundedCorners(mall.getPic(), ivPic, 4, R.mipmap.ic_maotai);
    }

}
