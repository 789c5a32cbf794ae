/*
 * Binds video list rows: a frame from the video URL as the cover, the title, and the comment and
 * like counts with their suffixes. The first row gets a larger top margin than the others.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListAdapter extends BaseQuickAdapter<ArticleItem, BaseViewHolder> {

    public VideoListAdapter(@Nullable List<ArticleItem> data) {
        super(R.layout.item_video_list, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ArticleItem item) {
        ConstraintLayout layout = baseViewHolder.getView(R.id.layout);
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
        TextView tvComment = baseViewHolder.getView(R.id.tvComment);
        TextView tvZan = baseViewHolder.getView(R.id.tvZan);
        GlideUtils.loadVideoScreenshot(item.getVideo_url(), ivPic, R.drawable.shape_btn_bg_33_5dp);
        tvTitle.setText(item.getTitle());
        // Counts are joined to their suffix as they are, so 12 comments show as 12评论 and 30 likes
        // as 30获赞.
        tvComment.setText(item.getComment_num() + "评论");
        tvZan.setText(item.getLike_num() + "获赞");

        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Position 0 gets a 15 dp top margin and every later row gets 6 dp. The margin is set on
        // each bind, so a recycled row always gets the value for its current position.
        if (baseViewHolder.getPosition() == 0) {
            params.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(15);
        } else {
            params.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(6);
        }
        layout.setLayoutParams(params);
    }
}
