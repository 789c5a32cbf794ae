/*
 * Binds MallDetail items into fixed-height rows that alternate their layout by position: even rows
 * show the image on the left and the tag text on the right, and odd rows swap the two sides. Each
 * bind first sizes the row from the screen width. It then sets all four views so a recycled row
 * never keeps the other parity's visibility, and loads the image through GlideUtils with a white
 * placeholder.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MallDetail;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class AuctionDetailAdapter extends BaseQuickAdapter<MallDetail, BaseViewHolder> {

    public AuctionDetailAdapter(@Nullable List<MallDetail> data) {
        super(R.layout.item_auction_detail, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MallDetail item) {
        LinearLayout layout = holder.getView(R.id.layout);
        RelativeLayout layoutLeft = holder.getView(R.id.layoutLeft);
        RelativeLayout layoutRight = holder.getView(R.id.layoutRight);

        // The params are changed in place and set back, so the height is applied on every bind,
        // recycled rows included.
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        // The row height is half of ScreenUtils.getScreenWidth() less SizeUtils.dp2px(32).
        layoutParams.height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(32.0F)) / 2;
        layout.setLayoutParams(layoutParams);
        ImageView ivPicLeft = holder.getView(R.id.ivPicLeft);
        ImageView ivPicRight = holder.getView(R.id.ivPicRight);
        TextView tvLeft = holder.getView(R.id.tvLeft);
        TextView tvRight = holder.getView(R.id.tvRight);
        // Parity picks the side: positions 0 and 2 put the image on the left, and positions 1 and
        // 3 put it on the right.
        if (holder.getAdapterPosition() % 2 == 0) {
            ivPicLeft.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.GONE);

            ivPicRight.setVisibility(View.GONE);
            tvRight.setVisibility(View.VISIBLE);
            GlideUtils.loadImageView(item.getImg(), ivPicLeft, R.drawable.shape_bg_white_2dp);
            tvRight.setText(item.getTag());
        } else {
            ivPicLeft.setVisibility(View.GONE);
            tvLeft.setVisibility(View.VISIBLE);

            ivPicRight.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            GlideUtils.loadImageView(item.getImg(), ivPicRight, R.drawable.shape_bg_white_2dp);
            tvLeft.setText(item.getTag());
        }
    }
}
