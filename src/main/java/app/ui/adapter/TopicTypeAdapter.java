/*
 * Binds each Topic to a card whose background cycles through four images by position. The card's
 * outer margins depend on where it sits, giving a wider gap at both ends of the list.
 */
package app.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Topic;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TopicTypeAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {

    /**
     * Indexed by position modulo 4 in convert, so adding or removing entries here means changing
     * that divisor too.
     */
    public int[] topicBackgrounds=new int[]{
            R.mipmap.ic_topic_bg1,
            R.mipmap.ic_topic_bg2,
            R.mipmap.ic_topic_bg3,
            R.mipmap.ic_topic_bg4,
    };

    public TopicTypeAdapter(@Nullable List<Topic> data) {
        super(R.layout.item_topic_type, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Topic topic) {
        RelativeLayout mLayout=holder.getView(R.id.layout);
        TextView mTvName=holder.getView(R.id.tvName);

        // Position 5 gives 5 % 4 = 1, which is the second background. The pattern repeats every
        // four cards.
        mLayout.setBackgroundResource(topicBackgrounds[holder.getPosition()%4]);

        mTvName.setText(topic.getTitle());

        RecyclerView.LayoutParams mLp=(RecyclerView.LayoutParams) mLayout.getLayoutParams();
        // The first card gets 15dp left and 3dp right, the last card gets 3dp left and 15dp right,
        // and all others get 3dp on each side. A list with one item takes the first branch, so its
        // right gap is only 3dp.
        if (holder.getPosition()==0){
            mLp.leftMargin= com.blankj.utilcode.util.SizeUtils.dp2px(15.0F);
            mLp.rightMargin=com.blankj.utilcode.util.SizeUtils.dp2px(3.0F);
        }else if (holder.getPosition()==getItemCount()-1){
            mLp.leftMargin=com.blankj.utilcode.util.SizeUtils.dp2px(3.0F);
            mLp.rightMargin=com.blankj.utilcode.util.SizeUtils.dp2px(15.0F);
        }else{
            mLp.leftMargin=com.blankj.utilcode.util.SizeUtils.dp2px(3.0F);
            mLp.rightMargin=com.blankj.utilcode.util.SizeUtils.dp2px(3.0F);
        }
        mLayout.setLayoutParams(mLp);
    }

}
