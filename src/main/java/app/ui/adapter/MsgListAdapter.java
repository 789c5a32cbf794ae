/*
 * Shows one row per message category in item_msg_list: the type as the title and the content of
 * its last message as the body.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MsgList;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsgListAdapter extends BaseQuickAdapter<MsgList, BaseViewHolder> {
    public MsgListAdapter(@Nullable List<MsgList> data) {
        super(R.layout.item_msg_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MsgList item) {
        // getLast_msg_info() is dereferenced directly, so each MsgList must carry a last message;
        // tvTime is not set here.
        helper.setText(R.id.tvTitle, item.getMsg_type())
                .setText(R.id.tvContent, item.getLast_msg_info().getContent());
    }
}
