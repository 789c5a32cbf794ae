/*
 * Renders an ArticleItem as a text post card in a multi-type list, serving view type 2 with
 * layout_article_image. It fills the author avatar, nickname, title, time, comment and like counts
 * and content. It hides the single image and the image grid that the same layout holds.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;

public class ArticleImageProvider extends BaseItemProvider<ArticleItem> {

    @Override
    public int getItemViewType() {
        // The hosting multi-type adapter must report 2 for an item for this provider to bind it.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_article_image;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ArticleItem item) {
        ImageView ivAvatar=helper.getView(R.id.ivAvatar);
        TextView tvNickname=helper.getView(R.id.tvNickname);
        TextView tvTitle=helper.getView(R.id.tvTitle);
        TextView tvTime=helper.getView(R.id.tvTime);
        TextView tvComment=helper.getView(R.id.tvComment);
        TextView tvZan=helper.getView(R.id.tvZan);
        TextView tvContent=helper.getView(R.id.tvContent);

        TextView tvAddress=helper.getView(R.id.tvAddress);
        ImageView ivOne=helper.getView(R.id.ivOne);
        RecyclerView recyclerView=helper.getView(R.id.recyclerView);
        // Both image areas are reset to GONE and the content to VISIBLE on every bind, so a reused
        // holder never keeps visibility from an earlier row.
        ivOne.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        GlideUtils.loadCircleCrop(item.getUser_pic(),ivAvatar,R.mipmap.ic_mine_head_man);
        tvNickname.setText(item.getNickname());
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getCreatetime());
        // Counts are converted with String.valueOf, because passing an int to setText would be
        // read as a resource id.
        tvComment.setText(String.valueOf(item.getComment_num()));
        tvZan.setText(String.valueOf(item.getLike_num()));
        tvContent.setText(item.getContent());
        // The address row shows only for a non-empty address; null or empty hides it and skips
        // setting the text.
        if(TextUtils.isEmpty(item.getAddress())){
            tvAddress.setVisibility(View.GONE);
        }else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }
        // Only is_like equal to 1 selects the like counter; any other value, including 0, clears
        // it, so the layout's selected-state styling follows the flag.
        if(item.getIs_like()==1){
            tvZan.setSelected(true);
        }else {
            tvZan.setSelected(false);
        }
    }


}
