/*
 * Lists DailogItem options in item_refund_case and marks as selected the title whose item id
 * equals selectedId.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.DailogItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RefundCaseAdapter extends BaseQuickAdapter<DailogItem, BaseViewHolder> {

    /**
     * With -1, no title is selected unless an item has id -1; setSelectedId only stores the value
     * and does not redraw the list.
     */
    public int selectedId=-1;
    public RefundCaseAdapter(@Nullable List<DailogItem> data) {
        super(R.layout.item_refund_case, data);
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DailogItem item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getTitle());
        tvTitle.setSelected(selectedId==item.getId());
    }
}
