/*
 * Shows filter choices as text chips. Each chip's selected state mirrors the selection flag on its
 * ChoseItem. The constructor also stores a filter type number for code that holds the adapter.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class FiltrateAdapter2 extends BaseQuickAdapter<ChoseItem, BaseViewHolder> {
    public int filterType;

    public FiltrateAdapter2(@Nullable List<ChoseItem> data, int filterType) {
        super(R.layout.item_filtrate, data);
        this.filterType = filterType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChoseItem item) {
        TextView tvText = holder.getView(R.id.tvText);
        tvText.setText(item.getDisplay());
        // The adapter never changes the selection itself. Callers set isSelected on the item and
        // then refresh the row, or the chip keeps its old state.
        tvText.setSelected(item.isSelected());
    }

}
