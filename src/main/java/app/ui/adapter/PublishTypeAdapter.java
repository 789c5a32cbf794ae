/*
 * Draws each option as a text chip whose look follows the item's selected flag. Selected chips get
 * 13sp dark text on the selected background, and others get 12sp grey text on white. The adapter
 * only reads the flag, so changing a selection needs the item updated and the row rebound.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class PublishTypeAdapter extends BaseQuickAdapter<ChoseItem, BaseViewHolder> {
    public PublishTypeAdapter(@Nullable List<ChoseItem> data) {
        super(R.layout.item_publish_type, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ChoseItem item) {

        TextView tvText = holder.getView(R.id.tvText);
        tvText.setText(item.getDisplay());
        // Both branches set size, colour and background, so a reused view never keeps the other
        // state.
        tvText.setSelected(item.isSelected());

        if (item.isSelected()) {
            tvText.setTextSize(13f);
            tvText.setTextColor(ColorUtils.getColor(R.color.color_333));
            tvText.setBackgroundResource(R.color.color_publish_selected);
        } else {
            tvText.setTextSize(12f);
            tvText.setTextColor(ColorUtils.getColor(R.color.color_999));
            tvText.setBackgroundResource(R.color.white);
        }
    }
}
