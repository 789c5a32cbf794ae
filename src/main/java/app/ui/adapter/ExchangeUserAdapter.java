/*
 * Binds UserInfo entries to item_exchange_user cells, where each cell shows either a user card or
 * an add cell, chosen by its position. Margins are set per position so the outer edges get wider
 * spacing than the gaps between cells. Clicks on tvFav and layoutAdd are registered for the owning
 * list to handle.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.SizeUtils;

public class ExchangeUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public ExchangeUserAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_exchange_user, data);
        // Registers both child views so the adapter's child click listener fires for them.
        addChildClickViewIds(R.id.tvFav,R.id.layoutAdd);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, UserInfo userInfo) {
        LinearLayout layout=helper.getView(R.id.layout);
        LinearLayout layoutUser=helper.getView(R.id.layoutUser);
        LinearLayout layoutAdd=helper.getView(R.id.layoutAdd);
        ImageView ivAvatar=helper.getView(R.id.ivAvatar);
        TextView tvName=helper.getView(R.id.tvName);
        TextView tvInfo=helper.getView(R.id.tvInfo);
        TextView tvFav=helper.getView(R.id.tvFav);
        // R.mipmap.ic_mine_head_man is passed to the loader as the default image for the avatar.
        GlideUtils.loadCircleCrop(userInfo.getUser_pic(),ivAvatar,R.mipmap.ic_mine_head_man);
        tvName.setText(userInfo.getNickname());
        tvInfo.setText(userInfo.getSign());
        // The cast requires the cell's root layout to be a direct child of a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();

        // At position 0 a single-item list shows only the add cell; a longer list shows the user
        // card.
        if (helper.getPosition()==0){ //第一个
            if(getItemCount()==1){
                layoutUser.setVisibility(View.GONE);
                layoutAdd.setVisibility(View.VISIBLE);
            }else {
                layoutUser.setVisibility(View.VISIBLE);
                layoutAdd.setVisibility(View.GONE);
            }
            // Outer edges get SizeUtils.dp2px(15f) and inner sides get SizeUtils.dp2px(3f), so the
            // first and last cells mirror each other.
            layoutParams.leftMargin= SizeUtils.dp2px(15f);
            layoutParams.rightMargin= SizeUtils.dp2px(3f);

        }
        else if(helper.getPosition()==getItemCount()-1){ //最后一个
            // The last position shows the add cell instead of the user card, with the wide margin
            // on the right.
            layoutParams.leftMargin= SizeUtils.dp2px(3f);
            layoutParams.rightMargin= SizeUtils.dp2px(15f);
            layoutUser.setVisibility(View.GONE);
            layoutAdd.setVisibility(View.VISIBLE);
        }else {
            // Middle positions show the user card with narrow margins on both sides.
            layoutUser.setVisibility(View.VISIBLE);
            layoutAdd.setVisibility(View.GONE);
            layoutParams.leftMargin= SizeUtils.dp2px(3f);
            layoutParams.rightMargin= SizeUtils.dp2px(3f);
        }
        // Reassigning the params applies the margin change. It runs on every bind because holders
        // are reused across positions.
        layout.setLayoutParams(layoutParams);

    }
}
