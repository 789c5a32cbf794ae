/*
 * Binds sell orders into item_wine_poi rows showing the seller, price, quantity and up to three
 * goods pictures in a nested three-column grid. A bid status of 2 switches a row to a waiting
 * state with a cancel button. Any other status shows the creation time and a bid button. btnCancel
 * and btnBid are registered for child clicks. A tap on any picture is passed to this adapter's
 * item click listener as a tap on the whole row.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PicList;
import com.dc.drink.model.SellOrder;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒水小卖部竞价商品列表
 */

public class SellOrderAdapter3 extends BaseQuickAdapter<SellOrder, BaseViewHolder> {
    public SellOrderAdapter3(@Nullable List<SellOrder> data) {
        super(R.layout.item_wine_poi, data);
        // Taps on these two buttons reach the listener set with setOnItemChildClickListener on
        // this adapter.
        addChildClickViewIds(R.id.btnCancel,R.id.btnBid);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SellOrder sellOrder) {
        ImageView ivAvatar = baseViewHolder.getView(R.id.ivAvatar);   //用户头像
        TextView tvNickname = baseViewHolder.getView(R.id.tvNickname);   //昵称
        TextView tvAddress = baseViewHolder.getView(R.id.tvAddress);   //城市
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);   //发布时间
        TextView tvPriceText = baseViewHolder.getView(R.id.tvPriceText);   //预售价
        TextView tvPrice = baseViewHolder.getView(R.id.tvPrice);   //价格
        TextView tvCount = baseViewHolder.getView(R.id.tvCount);   //数量

        TextView tvUnit = baseViewHolder.getView(R.id.tvUnit);   //单位
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);   //描述
        TextView btnCancel = baseViewHolder.getView(R.id.btnCancel);   //撤回
        TextView btnBid = baseViewHolder.getView(R.id.btnBid);   //出价
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recyclerView);

        GlideUtils.loadCircleCrop(sellOrder.getUser_pic(), ivAvatar, R.mipmap.ic_mine_head_man);
        tvNickname.setText(sellOrder.getNickname()); //昵称
        tvAddress.setText(sellOrder.getAddress());   //城市
        // Shows the price in red with an empty second argument.
        PriceUtils.showRedPrice(tvPrice, sellOrder.getPrice(), "");  //预售价格
        tvCount.setText(sellOrder.getNum());
        tvUnit.setText(sellOrder.getUnit());  //单位
        tvTitle.setText(sellOrder.getGoods_title()); //描述

        // Status 2 puts a red "awaiting customer confirmation" text where the time goes, labels
        // the price as the purchase price, shows the cancel button and hides the bid button.
        if (sellOrder.getBid_status()==2){
            tvTime.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.home_tab_red));
            tvTime.setText("等待客户确认");
            tvPriceText.setText("收购价");
            btnCancel.setVisibility(View.VISIBLE);
            btnBid.setVisibility(View.GONE);
        }else {
            tvTime.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_999));
            tvTime.setText(sellOrder.getCreatetime());   //时间
            tvPriceText.setText("预售价");
            btnCancel.setVisibility(View.GONE);
            btnBid.setVisibility(View.VISIBLE);
        }

        List<String> picList = new ArrayList<>();
        if (sellOrder.getGoods_pic_list() != null) {
            // Only pictures at indexes 0 to 2 are kept; with five pictures, the last two are
            // skipped.
            for (int i = 0; i < sellOrder.getGoods_pic_list().size(); i++) {
                if (i < 3) {
                    PicList teaCommentPic = sellOrder.getGoods_pic_list().get(i);
                    picList.add(teaCommentPic.getPic());
                }
            }
        }

        /**
         * 图片
         */
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getContext(), 3);
        // A new grid layout manager and picture adapter are made on every bind, with item
        // animations turned off.
        gridLayoutManager3.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager3);
        recyclerView.setItemAnimator(null);
        final PoiPicAdapter poiPicAdapter = new PoiPicAdapter(picList);
        recyclerView.setAdapter(poiPicAdapter);
        // The listener is read when the row is bound, so a listener set later takes effect only
        // after the row is bound again.
        final OnItemClickListener onItemClickListener = getOnItemClickListener();
        poiPicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (onItemClickListener != null) {
                    // The outer listener gets the row's itemView and its current adapter position,
                    // read at tap time, not the picture's index.
                    onItemClickListener.onItemClick(SellOrderAdapter3.this, baseViewHolder.itemView, baseViewHolder.getAdapterPosition());
                }
            }
        });
    }
}
