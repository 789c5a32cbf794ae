/*
 * Renders expandable question-and-answer rows. A selected item shows its answer with a down arrow,
 * and any other item hides the answer and shows an up arrow.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.QaBean;
import com.dc.jiuchengjiu.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class QaAdapter extends BaseQuickAdapter<QaBean, BaseViewHolder> {

    public QaAdapter(@Nullable List<QaBean> data) {
        super(R.layout.item_sell_qa, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, QaBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvContent = helper.getView(R.id.tvContent);
        tvTitle.setText(item.getQus());
        tvContent.setText(item.getAns());
        // Expansion is read from the item's isSelected flag, so toggling that flag and rebinding
        // opens or closes a row. Both branches set the arrow, so a reused row never keeps the
        // wrong one.
        if(item.isSelected()){
            tvContent.setVisibility(View.VISIBLE);
            // The relative setter puts the arrow on the end side, which follows the layout
            // direction.
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_sell_arrow_down,0);
        } else {
            tvContent.setVisibility(View.GONE);
            tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.mipmap.ic_sell_arrow_up,0);
        }
    }
}
