/*
 * Shows a row holding a vertical list of topics inside a multi-type article list. The outer
 * adapter selects this provider by the view type it reports and inflates its layout. Each bind
 * copies the item's topics into a new TopicAdapter on the row's inner RecyclerView. Tapping a
 * topic opens BBSZoneActivity for that topic's tag id.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.Topic;
import com.dc.drink.ui.activity.BBSZoneActivity;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ArticleTopicProvider extends BaseItemProvider<ArticleItem> {

    public boolean expanded = false;

    @Override
    public int getItemViewType() {
        // The outer multi-type adapter matches this number against each ArticleItem's type to
        // route the item to this provider, so it must not clash with another provider's type.
        return 11;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_article_topic;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ArticleItem item) {

        TextView tvMore = helper.getView(R.id.tvMore);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        //复制一份新的集合，对这个集合进行操作
        List<Topic> list = new ArrayList<>(item.getList());

        /**
         * 取消掉RecyclerView的焦点
         */
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        // A new layout manager and adapter are built on every bind, so a recycled row never keeps
        // the previous item's topics.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        TopicAdapter adapter = new TopicAdapter(list);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Topic item = (Topic) adapter.getItem(position);
                // Tapping a topic passes a fixed title string and the tapped topic's tag id to
                // BBSZoneActivity.newIntent, using the provider's context to start it.
                ArticleTopicProvider.this.getContext().startActivity(BBSZoneActivity.newIntent(ArticleTopicProvider.this.getContext(), "论坛专区", item.getTag_id()));

            }
        });
    }
}
