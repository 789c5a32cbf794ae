/*
 * Binds each ChoseItem to a filter row, showing its display text and reflecting its selected flag
 * through the TextView's selected state.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChoseItemAdapter extends BaseQuickAdapter<ChoseItem,BaseViewHolder> {

    public boolean mall=false;

    public ChoseItemAdapter(@Nullable List<ChoseItem> data) {
        super(R.layout.item_filtrate, data);
    }

    public void setMall(boolean mall){
        this.mall=mall;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ChoseItem item) {
        TextView mTvText=holder.getView(R.id.tvText);
        mTvText.setText(item.getDisplay());
        // Selection is read from the item on every bind, so recycled rows follow the data rather
        // than keeping the last view state.
        mTvText.setSelected(item.isSelected());
    }

}
