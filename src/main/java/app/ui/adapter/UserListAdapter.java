/*
 * Binds each UserInfo row to a circle-cropped avatar loaded from the user's pic, with
 * ic_mine_head_man as the placeholder. No other field of the user is shown.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public UserListAdapter(@Nullable List<UserInfo> data) {
        super(R.layout.item_activity_user_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserInfo item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        GlideUtils.loadCircleCrop(item.getPic(),
                ivPic,
                R.mipmap.ic_mine_head_man);
    }
}
