/*
 * Binds each Feedback to a single text row showing its title, with the row's selected state taken
 * from the item so the layout can style chosen entries.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Feedback;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeedbackAdapter extends BaseQuickAdapter<Feedback, BaseViewHolder> {

    public FeedbackAdapter(@Nullable List<Feedback> data) {
        super(R.layout.item_feedback, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Feedback item) {
        TextView mTvText=holder.getView(R.id.tvText);
        mTvText.setText(item.getTitle());
        // Set on every bind so a recycled row never keeps an old highlight.
        mTvText.setSelected(item.isSelected());
    }
}
