/*
 * Lists bids as rows with the bidder's avatar, name, price, time and the sum they earn if the deal
 * closes. The status badge does not come from any field of BidBean. It comes only from the row's
 * position in the list.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.BidBean;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class BidHistoryAdapter extends BaseQuickAdapter<BidBean, BaseViewHolder> {
    public BidHistoryAdapter(@Nullable List<BidBean> data) {
        super(R.layout.item_bid_history, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BidBean item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvStatus = holder.getView(R.id.tvStatus);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvZhuan = holder.getView(R.id.tvZhuan);
        TextView tvTime = holder.getView(R.id.tvTime);

        // Only the row at adapter position 0 gets the neutral badge reading 领先. Every later row
        // gets the grey badge reading 出局, so the order of the data list alone decides who is shown
        // as leading.
        if (holder.getAdapterPosition() == 0) {
            tvStatus.setBackgroundResource(R.drawable.shape_nodata_btn);
            tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            tvStatus.setText("领先");
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_bg_cc_5dp);
            tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
            tvStatus.setText("出局");
        }

        // The avatar is circle-cropped, and the default head image serves as its placeholder.
        GlideUtils.loadCircleCrop(item.getPic(), ivPic, R.mipmap.ic_mine_head_man);
        tvName.setText(item.getNickname());
        tvPrice.setText(item.getPrice());
        tvTime.setText(item.getCreatetime());

        // Built by string concatenation, so a null getSb_price is shown as the literal text null
        // after the currency sign.
        tvZhuan.setText("成交后赚：¥" + item.getSb_price());
    }
}
