/*
 * Renders a text-only NewsDetail row for view type 10, with title, tag-stripped description and
 * time.
 */
package app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.GlobalInfo;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;

public class NewsTextProvider extends BaseItemProvider<NewsDetail> {

    @Override
    public int getItemViewType() {
        return 10;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_text;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsDetail item) {
        helper.setText(R.id.tvTitle,item.getNews_title())
                .setText(R.id.tvContent, GlobalInfo.delHTMLTag(item.getDes()))
                .setText(R.id.tvTime,item.getCreatetime());
        // Visibility is judged on the stripped text, not the raw description, so an empty result
        // hides the content view.
        helper.setGone(R.id.tvContent, TextUtils.isEmpty(GlobalInfo.delHTMLTag(item.getDes())));
    }
}
