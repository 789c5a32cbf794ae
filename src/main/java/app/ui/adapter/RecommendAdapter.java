/*
 * Binds recommended articles as cards with a title and a picture rounded only at the top, and sets
 * each card's side margins by position so the first and last cards get 15 dp outer gaps and 2.5 dp
 * toward their neighbours.
 */
package app.ui.adapter;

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

import com.blankj.utilcode.util.SizeUtils;

public class RecommendAdapter extends BaseQuickAdapter<ArticleItem, BaseViewHolder> {
    public RecommendAdapter(@Nullable List<ArticleItem> data) {
        super(R.layout.item_detail_topic_recommend, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ArticleItem articleItem) {
        ConstraintLayout layout = baseViewHolder.getView(R.id.layout);
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);
        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);

        tvTitle.setText(articleItem.getTitle());
        GlideUtils.loadRoundedTopCorners(articleItem.getPic(), ivPic, 5, R.drawable.shape_pic_bg_5dp);

        // The cast needs the card to be a direct child of the RecyclerView. With one item,
        // position 0 is also the last, but the first branch wins, so that card gets 15 left and
        // 2.5 right; with three items, position 1 gets 2.5 on both sides and position 2 gets 2.5
        // left and 15 right.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layout.getLayoutParams();
        if (baseViewHolder.getPosition() == 0) {
            params.leftMargin = SizeUtils.dp2px(15);
            params.rightMargin = SizeUtils.dp2px(2.5f);
        } else if (baseViewHolder.getPosition() == getItemCount() - 1) {
            params.leftMargin = SizeUtils.dp2px(2.5f);
            params.rightMargin = SizeUtils.dp2px(15);
        } else {
            params.leftMargin = SizeUtils.dp2px(2.5f);
            params.rightMargin = SizeUtils.dp2px(2.5f);
        }
        layout.setLayoutParams(params);
    }
}
