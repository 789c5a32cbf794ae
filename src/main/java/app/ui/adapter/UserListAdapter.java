package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UserInfo;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import g.i.a.d.a.f_2;
import n.c.a.d_2;
import n.c.a.e_2;

import java.util.List;

public class UserListAdapter extends f_2<UserInfo, BaseViewHolder> {

    public UserListAdapter(@e_2 List<UserInfo> data) {
        super(R.layout.item_activity_user_list, data);
    }

    @Override
    public void I(@d_2 BaseViewHolder helper, UserInfo item) {
        ImageView ivPic = (ImageView) helper.getView(R.id.ivPic);
        // Only the avatar is bound, cropped to a circle, with ic_mine_head_man as the fallback
        // image.
        GlideUtils.loadCircleCrop(item.getPic(),
                ivPic,
                R.mipmap.ic_mine_head_man);
    }
}
