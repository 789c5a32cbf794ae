/*
 * Binds each FiltrateItem to a filter row, showing the name that getName returns for the adapter's
 * filterType and reflecting the item's selected flag.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.FiltrateItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FiltrateAdapter extends BaseQuickAdapter<FiltrateItem,BaseViewHolder> {

    public boolean mall=false;
    /**
     * Fixed at construction and passed to each item's getName, so one adapter shows the same kind
     * of name for all rows.
     */
    public int filterType;

    public FiltrateAdapter(@Nullable List<FiltrateItem> data, int filterType) {
        super(R.layout.item_filtrate, data);
        this.filterType = filterType;
    }

    public void setMall(boolean mall){
        this.mall=mall;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FiltrateItem item) {
        TextView mTvText=holder.getView(R.id.tvText);
        mTvText.setText(item.getName(filterType));
        mTvText.setSelected(item.isSelected());
    }

}
