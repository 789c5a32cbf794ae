/*
 * Binds each OrderRecord as a row with the buyer's avatar, nickname, time and goods title, plus an
 * optional three-column grid of its pictures. The grid gets a new GridLayoutManager and
 * OrderPicAdapter on each bind. Taps inside the grid are forwarded to this adapter's own
 * item-click listener using the outer row's position, so callers handle one click path for the
 * whole record.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.OrderRecord;
import com.dc.drink.model.PicList;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderRecord, BaseViewHolder> {

    public OrderRecordAdapter(@Nullable List<OrderRecord> data) {
        super(R.layout.item_order_record, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, OrderRecord item) {
        ImageView mIvAvatar=holder.getView(R.id.ivAvatar);
        TextView mTvName=holder.getView(R.id.tvName);
        TextView mTvTime=holder.getView(R.id.tvTime);
        TextView mTvTitle=holder.getView(R.id.tvTitle);
        RecyclerView mRecyclerView=holder.getView(R.id.recyclerView);

        mTvName.setText(item.getNickname());
        mTvTime.setText(item.getTm());
        mTvTitle.setText(item.getGoods_title());

        GlideUtils.loadCircleCrop(item.getUser_pic(),mIvAvatar, R.mipmap.ic_mine_head_man);

        List<PicList> mPicList = item.getPic_list();

        // A null or empty picture list hides the grid, and no nested adapter is created for that
        // row.
        if (mPicList==null || mPicList.size()==0) {
            mRecyclerView.setVisibility(View.GONE);
        }else{
            mRecyclerView.setVisibility(View.VISIBLE);

            GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
            mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(null);

            OrderPicAdapter adapter = new OrderPicAdapter(mPicList);
            mRecyclerView.setAdapter(adapter);

            // The outer listener is read once at bind time. A listener set later reaches this row
            // only after the row is bound again.
            OnItemClickListener mListener=getOnItemClickListener();

            // A tap on a picture is reported as a click on the whole record
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (mListener!=null){
                        // holder.getAdapterPosition() is read at click time, so the reported
                        // position stays current after rows above are inserted or removed. The
                        // tapped picture's own position is dropped.
                        mListener.onItemClick(OrderRecordAdapter.this,holder.itemView,holder.getAdapterPosition());
                    }
                }
            });
        }
    }
}
