/*
 * Binds ChoseItem entries into year chips that show getDisplay() and change background by
 * isSelected(). The adapter keeps no selection state of its own, so the caller changes the item
 * and refreshes.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;

public class FavYearAdapter extends BaseQuickAdapter<ChoseItem, BaseViewHolder> {
    public FavYearAdapter(@Nullable List<ChoseItem> data) {
        super(R.layout.item_fav_qa_year, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ChoseItem yearsBean) {
        TextView tvYear = baseViewHolder.getView(R.id.tvYear);
        tvYear.setText(yearsBean.getDisplay());
        // Both branches set a background, so a recycled chip never keeps the other look.
        if (yearsBean.isSelected()) {
            tvYear.setBackgroundResource(R.drawable.shape_bg_4c0_5dp);
        } else {
            tvYear.setBackgroundResource(R.drawable.shape_bg_fa_5dp);
        }
    }
}
