/*
 * Binds each ChoseItem to one text cell of item_price_type, showing its display text and styling
 * the cell from the item's selected flag. Selection is read from the item on every bind, so a
 * change shows only after the row is bound again.
 */
package app.ui.adapter;

import android.text.TextPaint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChoiceTypeAdapter extends BaseQuickAdapter<ChoseItem, BaseViewHolder> {
    public int type;

    public ChoiceTypeAdapter(@Nullable List<ChoseItem> data, int type) {
        super(R.layout.item_price_type, data);
        this.type = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ChoseItem item) {
        TextView tvText = helper.getView(R.id.tvText);
        tvText.setText(item.getDisplay());

        TextPaint tp = tvText.getPaint();
        // Both branches set all three properties, because a recycled view would otherwise keep the
        // selected look of the item it showed before.
        if (item.isSelected()) {
            tvText.setSelected(true);
            tvText.setBackgroundResource(R.color.color_publish_selected);
            tp.setFakeBoldText(true);
        } else {
            tvText.setSelected(false);
            tvText.setBackgroundResource(R.color.color_act_bg);
            tp.setFakeBoldText(false);
        }
    }
}
