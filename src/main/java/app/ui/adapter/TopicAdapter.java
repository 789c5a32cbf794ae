/*
 * Binds Topic items into ranked topic rows whose height and divider depend on activityStyle and
 * whose icons depend on position. Each of the first three rows gets its own rank icon at the start
 * and a matching hot icon at the end. Later rows share ic_topic_top4 and have no end icon.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Topic;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    public TopicAdapter(@Nullable List<Topic> data) {
        super(R.layout.item_topic_recommend, data);
    }

    /**
     * Read on every bind, so a change reaches only rows bound afterwards unless the host
     * refreshes.
     */
    public boolean activityStyle = false;

    public void setActivityStyle(boolean activity) {
        activityStyle = activity;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Topic topic) {
        RelativeLayout layout = baseViewHolder.getView(R.id.layout);
        View line = baseViewHolder.getView(R.id.line);

        // The cast requires the row root to be a direct RecyclerView child. true gives 50 dp with
        // the divider; false gives 34 dp without it.
        RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams) layout.getLayoutParams();
        if(activityStyle){
            layoutParams.height=com.blankj.utilcode.util.SizeUtils.dp2px(50.0F);
            line.setVisibility(View.VISIBLE);
        }else{
            layoutParams.height=com.blankj.utilcode.util.SizeUtils.dp2px(34.0F);
            line.setVisibility(View.GONE);
        }
        TextView tvName = baseViewHolder.getView(R.id.tvName);
        tvName.setText(topic.getTitle() + "  ");
        if (baseViewHolder.getPosition() == 0) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_topic_top1, 0, R.mipmap.ic_hot_top1, 0);
        } else if (baseViewHolder.getPosition() == 1) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_topic_top2, 0, R.mipmap.ic_hot_top2, 0);
        } else if (baseViewHolder.getPosition() == 2) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_topic_top3, 0, R.mipmap.ic_hot_top3, 0);
        } else {
            // Passing 0 for the end slot clears a hot icon that a recycled row kept from a top
            // position.
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_topic_top4, 0, 0, 0);
        }
    }
}
