/*
 * Binds ReceiveAccount rows with the name, account and type. The edit and delete views are
 * registered so the host handles them as child clicks.
 */
package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ReceiveAccount;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ReceiveAccountAdapter extends BaseQuickAdapter<ReceiveAccount, BaseViewHolder> {

    public ReceiveAccountAdapter(@Nullable List<ReceiveAccount> data) {
        super(R.layout.item_receive_account, data);
        // Both ids go to one child-click listener, which must tell them apart by view id.
        addChildClickViewIds(R.id.tvEdit, R.id.tvDelete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ReceiveAccount item) {
        // The account value is written into the tvPhone view.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvPhone, item.getAccount());
        TextView tvType = helper.getView(R.id.tvType);
        tvType.setText(item.getType());
    }
}
