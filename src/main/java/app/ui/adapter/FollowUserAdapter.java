/*
 * Lists users with an avatar, a follower count, a signature and a follow button. The button's text
 * and selected state come from each user's is_follow flag. The button is hidden on the row for the
 * signed-in user, found by comparing UserSession's id with the row's follow_userid. Button taps
 * are sent out as child clicks.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;
import app.common.UserSession;

import java.util.List;

public class FollowUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public FollowUserAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_follow_topic_user, data);
        // Makes the follow button a child-click target, so the owning screen handles follow and
        // unfollow.
        addChildClickViewIds(R.id.btnFav);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UserInfo data) {
        ImageView ivAvatar = holder.getView(R.id.ivAvatar);
        ImageView ivCrown = holder.getView(R.id.ivCrown);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvFansNum = holder.getView(R.id.tvFansNum);
        TextView tvInfo = holder.getView(R.id.tvInfo);
        TextView btnFav = holder.getView(R.id.btnFav);

        GlideUtils.loadCircleCrop(data.getUser_pic(), ivAvatar, R.mipmap.ic_mine_head_man);
        tvName.setText(data.getNickname());
        tvFansNum.setText("粉丝：" + data.getFs_num());
        tvInfo.setText(data.getSign());

        String userId = UserSession.getUserId();
        // With no signed-in user id, the button is always shown. Otherwise it is hidden only on
        // the row whose follow_userid matches that id.
        if (userId != null && UserSession.getUserId().equals(data.getFollow_userid())) {
            btnFav.setVisibility(View.GONE);
        } else {
            btnFav.setVisibility(View.VISIBLE);
            // Only a value of exactly 1 counts as followed, which shows 已关注 unselected. Any other
            // value shows +关注 selected.
            if (data.getIs_follow() == 1) {
                btnFav.setText("已关注");
                btnFav.setSelected(false);
            } else {
                btnFav.setText("+关注");
                btnFav.setSelected(true);
            }
        }
        // Hides the divider on the last row only.
        holder.setGone(R.id.line, holder.getAdapterPosition() == getItemCount() - 1);
        // The crown badge is hidden on every row, whatever the user data.
        ivCrown.setVisibility(View.GONE);
    }

}
