/*
 * Binds UserInfo items into recommended-user cards with avatar, nickname, fan count, sign text and
 * a follow button styled by is_follow. The constructor registers btnFav as a child-click view, so
 * taps on it reach the host's child-click listener. The first three positions get a crown image.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import app.common.UserSession;

public class FavRecommendAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public FavRecommendAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_fav_recommend, data);
        addChildClickViewIds(R.id.btnFav);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, UserInfo item) {
        ImageView ivAvatar =  baseViewHolder.getView(R.id.ivAvatar);
        ImageView ivCrown =  baseViewHolder.getView(R.id.ivCrown);
        TextView tvName =  baseViewHolder.getView(R.id.tvName);
        TextView tvFansNum =  baseViewHolder.getView(R.id.tvFansNum);
        TextView tvInfo =  baseViewHolder.getView(R.id.tvInfo);
        TextView btnFav = baseViewHolder.getView(R.id.btnFav);

        GlideUtils.loadCircleCrop(item.getUser_pic(),ivAvatar,R.mipmap.ic_mine_head_man);
        tvName.setText(item.getNickname());
        tvFansNum.setText("粉丝："+item.getFs_count());
        tvInfo.setText(item.getSign());
        // The button is hidden only when a non-empty session user id equals the card's userid, so
        // a user sees no follow button on their own card.
        if (!TextUtils.isEmpty(UserSession.getUserId())&&UserSession.getUserId().equals(item.getUserid())) {
            btnFav.setVisibility(View.GONE);
        } else {
            btnFav.setVisibility(View.VISIBLE);
        }
        // is_follow == 1 gives the followed label in color_333 on app_next_btn. Any other value
        // gives the follow label in the theme color on the yellow shape.
        if (item.getIs_follow() == 1) {
            btnFav.setText("已关注");
            btnFav.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333));
            btnFav.setBackgroundResource(R.drawable.app_next_btn);
        } else {
            btnFav.setText("+关注");
            btnFav.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
            btnFav.setBackgroundResource(R.drawable.shape_btn_yellow);
        }
        // Every branch sets visibility, so a recycled card at position 3 or later drops the crown
        // it showed at a top position.
        if(baseViewHolder.getPosition()==0){
            ivCrown.setVisibility(View.VISIBLE);
            ivCrown.setImageResource(R.mipmap.ic_crown_top1);
        }else  if(baseViewHolder.getPosition()==1){
            ivCrown.setVisibility(View.VISIBLE);
            ivCrown.setImageResource(R.mipmap.ic_crown_top2);
        }else  if(baseViewHolder.getPosition()==2){
            ivCrown.setVisibility(View.VISIBLE);
            ivCrown.setImageResource(R.mipmap.ic_crown_top3);
        }else{
            ivCrown.setVisibility(View.GONE);
        }
    }
}
