/*
 * Fills an item_msg_list row with a message's title, creation time and body text. It shares that
 * layout with MsgListAdapter, which leaves the time view unset, so of the two only this adapter
 * fills all three fields.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MsgInfo;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsgInfoAdapter extends BaseQuickAdapter<MsgInfo, BaseViewHolder> {
    public MsgInfoAdapter(@Nullable List<MsgInfo> data) {
        super(R.layout.item_msg_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgInfo item) {
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvTime, item.getCreatetime())
                .setText(R.id.tvContent, item.getMessage());
    }
}
