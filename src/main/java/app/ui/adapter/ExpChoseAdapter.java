/*
 * Binds ExpChose entries to item_exp_chose, showing each entry's display text in a single name
 * field.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ExpChose;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpChoseAdapter extends BaseQuickAdapter<ExpChose, BaseViewHolder> {

    public ExpChoseAdapter(@Nullable List<ExpChose> data) {
        super(R.layout.item_exp_chose, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, ExpChose bean) {
        // Only the display string is bound; no click targets are registered here.
        viewHolder.setText(R.id.tvName, bean.getDisplay());
    }

}
