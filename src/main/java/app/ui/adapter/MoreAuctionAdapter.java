/*
 * Shows auction items as cards with a picture and the current price. Each card's left and right
 * margins are set by its position, so the list gets wider padding at both ends.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class MoreAuctionAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Mall, BaseViewHolder> {

    public MoreAuctionAdapter(@org.jetbrains.annotations.Nullable List<Mall> data) {
        super(R.layout.item_more_auction, data);
    }


    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, Mall mall) {
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        GlideUtils.loadRoundedCorners(mall.getPic(), ivPic, 5.0F, R.drawable.shape_gray_bg_4dp);
        baseViewHolder.setText(R.id.tvPrice, mall.getCurprice());

        LinearLayout layout = baseViewHolder.getView(R.id.layout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // The first item gets 12.5dp on the left and the last 12.5dp on the right, while every
        // other side gets 2.5dp, so neighbours sit 5dp apart. A single item gets 12.5dp on both
        // sides, and the margins use the position at bind time.
        layoutParams.leftMargin = baseViewHolder.getAdapterPosition() == 0 ? com.blankj.utilcode.util.SizeUtils.dp2px(12.5f) : com.blankj.utilcode.util.SizeUtils.dp2px(2.5f);
        layoutParams.rightMargin = baseViewHolder.getAdapterPosition() == getItemCount() - 1 ? com.blankj.utilcode.util.SizeUtils.dp2px(12.5f) : com.blankj.utilcode.util.SizeUtils.dp2px(2.5f);
        layout.setLayoutParams(layoutParams);
    }
}
