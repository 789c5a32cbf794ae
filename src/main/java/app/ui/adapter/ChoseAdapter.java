/*
 * Binds a horizontal row of selectable text options, aligning each option by where it sits in the
 * list. Selection is read from each ChoseItem and shown only through the text view's selected
 * state, so the layout's selectors drive the look.
 */
package app.ui.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ChoseItem;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChoseAdapter extends BaseQuickAdapter<ChoseItem, BaseViewHolder> {


    public ChoseAdapter(@Nullable List<ChoseItem> data) {
        // Rows use the item_fav_qa layout.
        super(R.layout.item_fav_qa, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ChoseItem item) {
        LinearLayout linearLayout = helper.getView(R.id.layout);
        TextView textView = helper.getView(R.id.tvText);

        textView.setText(item.getDisplay());

        //首项靠左，末项靠右，其余居中
        if (helper.getAdapterPosition() == 0){
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        } else if (helper.getAdapterPosition() == getItemCount()-1){
            linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        } else {
            linearLayout.setGravity(Gravity.CENTER);
        }

        textView.setSelected(item.isSelected());

    }
}
