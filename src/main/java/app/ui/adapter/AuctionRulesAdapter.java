/*
 * Binds each SellOrderMsg into the auction-rules row layout, showing a one-based row number, the
 * item's title and its description.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SellOrderMsg;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AuctionRulesAdapter extends BaseQuickAdapter<SellOrderMsg, BaseViewHolder> {

    public AuctionRulesAdapter(@Nullable List<SellOrderMsg> data) {
        super(R.layout.layout_auction_rules, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SellOrderMsg item) {
        TextView mTvIndex=holder.getView(R.id.tvIndex);
        TextView mTvTitle=holder.getView(R.id.tvTitle);
        TextView mTvContent=holder.getView(R.id.tvContent);

        // The row number is the holder's adapter position plus one, so the first row shows 1. It
        // is not stored on the item.
        mTvIndex.setText(String.valueOf(holder.getAdapterPosition()+1));
        mTvTitle.setText(item.getTitle());
        mTvContent.setText(item.getDes());
    }
}
