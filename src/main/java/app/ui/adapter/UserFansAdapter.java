/*
 * Binds user entries with a circular avatar, a nickname and a follow button whose look comes from
 * gz_status. The constructor registers the button as a child-click target, so taps on it reach the
 * adapter's child-click listener.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class UserFansAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserFansAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_user_fans, data);
        addChildClickViewIds(R.id.btn);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, UserInfo userInfo) {
        ImageView ivHeard = viewHolder.getView(R.id.ivHeard);
        ImageView ivSelf = viewHolder.getView(R.id.ivSelf);
        TextView tvNickname = viewHolder.getView(R.id.tvNickname);
        GlideUtils.loadCircleCrop(userInfo.getPic(), ivHeard, R.mipmap.default_avatar);
        tvNickname.setText(userInfo.getNickname());

        TextView btn = viewHolder.getView(R.id.btn);
        // Status 2 shows "already following" unselected, and status 1 shows "+ follow" selected.
        // Any other value hides the button and shows ivSelf instead.
        if (userInfo.getGz_status() == 2) {
            btn.setVisibility(View.VISIBLE);
            ivSelf.setVisibility(View.GONE);
            btn.setText("已关注");
            btn.setSelected(false);
        } else {
            if (userInfo.getGz_status() == 1) {
                btn.setVisibility(View.VISIBLE);
                ivSelf.setVisibility(View.GONE);
                btn.setText("+关注");
                btn.setSelected(true);
            } else {
                btn.setVisibility(View.GONE);
                ivSelf.setVisibility(View.VISIBLE);
            }
        }
        // The divider is hidden only on the last row; for example, with 5 items only position 4
        // hides it.
        viewHolder.setGone(R.id.line, viewHolder.getAdapterPosition() == getItemCount() -1);
    }
}
