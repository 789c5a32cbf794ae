/*
 * Shows a list of articles in which each row's view type is the item's article type, and the
 * registered providers draw the rows. The constructor registers the providers and marks the
 * avatar, nickname, more, comment and like views as child-click targets, so taps on them reach the
 * adapter's child-click listener.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;

import com.dc.drink.model.ArticleItem;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;

import java.util.List;

public class ArticleAdapter extends BaseProviderMultiAdapter<ArticleItem> {

    public ArticleAdapter(List<ArticleItem> list) {
        super(list);

        ArticleImageProvider2 imageProvider = new ArticleImageProvider2();
        addItemProvider(imageProvider);

        ArticleTopicProvider topicProvider = new ArticleTopicProvider();
        addItemProvider(topicProvider);

        ArticleVideoProvider videoProvider = new ArticleVideoProvider();
        addItemProvider(videoProvider);

        ArticleImageProvider askProvider = new ArticleImageProvider();
        addItemProvider(askProvider);

        addChildClickViewIds(R.id.ivAvatar, R.id.tvNickname, R.id.tvMore, R.id.ivMore, R.id.tvComment, R.id.tvZan);
    }

    @Override
    public int getItemType(@NonNull List<? extends ArticleItem> list, int position) {
        // The returned value has to match a registered provider's getItemViewType; for example,
        // type 0 is drawn by ArticleImageProvider2.
        return list.get(position).getArticleType();
    }
}
