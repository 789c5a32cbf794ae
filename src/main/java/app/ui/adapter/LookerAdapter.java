/*
 * Shows each BidBean as a circular avatar in item_looker_list, with R.mipmap.ic_mine_head_man
 * passed as the default image.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.BidBean;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LookerAdapter extends BaseQuickAdapter<BidBean, BaseViewHolder> {

    public LookerAdapter(@Nullable List<BidBean> data) {
        super(R.layout.item_looker_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, BidBean item) {
        ImageView ivPic=viewHolder.getView(R.id.ivPic);
        // Only the picture is bound; the row sets no text fields.
        GlideUtils.loadCircleCrop(item.getPic(),ivPic,R.mipmap.ic_mine_head_man);

    }
}
