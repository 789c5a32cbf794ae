/*
 * Binds vault transfer records: title, time, type label, a signed amount coloured by direction and
 * a status icon loaded from a URL.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.VaultTransfer;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class VaultTransferAdapter extends BaseQuickAdapter<VaultTransfer, BaseViewHolder> {
    public VaultTransferAdapter(@Nullable List<VaultTransfer> data) {
        super(R.layout.item_vault_transfer, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VaultTransfer item) {
        // Only a sign of exactly "-" shows the amount in red. Any other sign, including null,
        // shows it in green.
        if ("-".equals(item.getSign())) {
            holder.setTextColorRes(R.id.tvBalance, R.color.color_price_red);
        } else {
            holder.setTextColorRes(R.id.tvBalance, R.color.color_price_green);
        }

        // The balance text is the sign, then the currency mark, then the amount. For example, "-"
        // and "12.00" give -¥12.00.
        holder.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvTime, item.getTm())
                .setText(R.id.tvType, item.getDisplay())
                .setText(R.id.tvBalance, item.getSign() + "¥" + item.getAmount());
        // In this layout the view with id tvStatus is an ImageView, and it holds the record's
        // icon.
        ImageView ivStatus = holder.getView(R.id.tvStatus);
        GlideUtils.loadImageView(item.getIcon(), ivStatus);
    }
}
