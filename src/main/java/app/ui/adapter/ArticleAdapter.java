package app.ui.adapter;

import androidx.annotation.NonNull;

import com.dc.drink.model.ArticleItem;
import com.dc.jiuchengjiu.R;

import g.i.a.d.a.e_2;

import java.util.List;

/**
 * One list served by four article providers, registered in the constructor.
 */
public class ArticleAdapter extends e_2<ArticleItem> {

    public ArticleAdapter(List<ArticleItem> list) {
        super(list);

        ArticleImageProvider2 imageProvider = new ArticleImageProvider2();
        F1(imageProvider);

        ArticleTopicProvider topicProvider = new ArticleTopicProvider();
        F1(topicProvider);

        ArticleVideoProvider videoProvider = new ArticleVideoProvider();
        F1(videoProvider);

        ArticleAskProvider askProvider = new ArticleAskProvider();
        F1(askProvider);

        r(R.id.ivAvatar, R.id.tvNickname, R.id.tvMore, R.id.ivMore, R.id.tvComment, R.id.tvZan);
    }

    /**
     * Returns getArticleType unchanged, with no default or range check, so every value in the data
     * reaches the base class as is.
     */
    @Override
    public int J1(@NonNull List<? extends ArticleItem> list, int position) {
        return list.get(position).getArticleType();
    }
}
