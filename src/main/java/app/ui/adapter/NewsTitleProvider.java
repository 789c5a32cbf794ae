package app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class NewsTitleProvider extends BaseItemProvider<NewsDetail> {

    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_title;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, NewsDetail entity) {
        viewHolder.setText(R.id.tvTitle, entity.getNews_title());
        ImageView imageView = viewHolder.getView(R.id.ivPic);
        // With an empty image URL the picture is hidden and nothing is loaded, so a reused row
        // shows no other item's picture.
        viewHolder.setGone(R.id.ivPic, TextUtils.isEmpty(entity.getImg()));
        if (!TextUtils.isEmpty(entity.getImg())) {
            GlideUtils.loadRoundedCorners(entity.getImg(), imageView, 5.0F, R.drawable.shape_gray_bg);
        }
    }
}
