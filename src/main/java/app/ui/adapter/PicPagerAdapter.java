/*
 * Shows one image path per pager page, loaded with rounded corners and a grey placeholder.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 图片
 */
public class PicPagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicPagerAdapter(@Nullable List<String> data) {
        super(R.layout.item_pic_pager, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String item) {
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        // GlideUtils receives a corner radius of 1 and the 4dp grey shape as placeholder.
        GlideUtils.loadRoundedCorners(item, ivPic, 1, R.drawable.shape_gray_bg_4dp);
    }
}
