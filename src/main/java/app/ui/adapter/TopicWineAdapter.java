/*
 * Binds each Topic to a tile showing its picture, loaded through GlideUtils with a default wine
 * image as placeholder, and its title.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Topic;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopicWineAdapter extends BaseQuickAdapter<Topic,BaseViewHolder> {

    public TopicWineAdapter(@Nullable List<Topic> data) {
        super(R.layout.item_topic_wine_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Topic topic) {
        ImageView mIvPic=holder.getView(R.id.ivPic);
        TextView mTvName=holder.getView(R.id.tvName);

        GlideUtils.loadImageView(topic.getPic(),mIvPic, R.mipmap.ic_topic_wine_jx);
        mTvName.setText(topic.getTitle());
    }

}
