/*
 * Binds sell-order messages showing the creation time, the title and a description parsed from
 * HTML. MImageGetter supplies the drawables for image tags in the description.
 */
package app.ui.adapter;

import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SellOrderMsg;
import com.dc.drink.utils.MImageGetter;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SellOrderMsgAdapter extends BaseQuickAdapter<SellOrderMsg, BaseViewHolder> {

    public SellOrderMsgAdapter(@Nullable List<SellOrderMsg> data) {
        super(R.layout.item_sell_msg_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, SellOrderMsg item) {
        TextView tvTime = viewHolder.getView(R.id.tvTime);
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        TextView tvMsg = viewHolder.getView(R.id.tvMsg);

        tvTime.setText(item.getCreatetime());
        tvTitle.setText(item.getTitle());
        // The null tag handler means tags that Html does not support get no custom handling.
        tvMsg.setText(Html.fromHtml(item.getDes(), new MImageGetter(tvMsg, getContext()), null));
    }
}
