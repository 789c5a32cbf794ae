/*
 * Feeds a list of NewsDetail items through three item providers, choosing each row's provider by
 * the item's own type value.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.dc.drink.model.NewsDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NewsMultiAdapter extends BaseProviderMultiAdapter<NewsDetail> {

    public NewsMultiAdapter(List<NewsDetail> data) {
        super(data);
        addItemProvider(new NewsListProvider());
        addItemProvider(new NewsTitleProvider());
        addItemProvider(new NewsTextProvider());
    }


    @Override
    public int getItemType(@NotNull List<? extends NewsDetail> data, int position) {
        // The returned type must equal a registered provider's view type, such as 0 for
        // NewsListProvider or 10 for NewsTextProvider.
        return data.get(position).getType();
    }
}
