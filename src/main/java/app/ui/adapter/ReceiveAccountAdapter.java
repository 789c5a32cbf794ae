package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ReceiveAccount;
import com.dc.jiuchengjiu.R;

import g.i.a.d.a.f_2;
import n.c.a.d_2;
import n.c.a.e_2;

import java.util.List;

public class ReceiveAccountAdapter extends f_2<ReceiveAccount, BaseViewHolder> {

    public ReceiveAccountAdapter(@e_2 List<ReceiveAccount> data) {
        super(R.layout.item_receive_account, data);
        r(R.id.tvEdit, R.id.tvDelete);
    }

    @Override
    public void I(@d_2 BaseViewHolder helper, ReceiveAccount item) {
        // The account value goes into the tvPhone view, and the type is shown as the raw model
        // string.
        helper.setText(R.id.tvName, item.getName())
                .setText(R.id.tvPhone, item.getAccount());
        TextView tvType = (TextView) helper.getView(R.id.tvType);
        tvType.setText(item.getType());
    }
}
