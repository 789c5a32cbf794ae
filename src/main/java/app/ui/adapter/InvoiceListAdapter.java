/*
 * Binds invoice-title entries to item_invoice_list rows, showing the default badge, name and type
 * text, and opening InvoiceTitleAddActivity with the row's entry when its edit icon is tapped.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.InvoiceBean;
import com.dc.drink.ui.activity.InvoiceTitleAddActivity;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceBean, BaseViewHolder> {

    public InvoiceListAdapter(@Nullable List<InvoiceBean> data) {
        super(R.layout.item_invoice_list, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, InvoiceBean item) {
        // setGone hides the badge when its flag is true, so any is_default other than 1 hides it.
        holder.setGone(R.id.tvDefault, item.getIs_default() != 1)
                .setText(R.id.tvTitle, item.getName())
                .setText(R.id.tvStatus, item.getTypeStr());

        ImageView ivEdit = holder.getView(R.id.ivEdit);
        // A fresh listener is set on each bind, replacing the old one, so a reused row opens the
        // entry it currently shows.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(InvoiceTitleAddActivity.newIntent(getContext(), item));
            }
        });
    }
}
