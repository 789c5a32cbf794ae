/*
 * Binds a settings list where each row shows only the title of a UrlBean.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UrlBean;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SettingAdapter extends BaseQuickAdapter<UrlBean, BaseViewHolder> {


    public SettingAdapter(@Nullable List<UrlBean> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UrlBean item) {
        // Only the title is bound; what a tap does is left to the item click listener set by the
        // adapter's owner.
        helper.setText(R.id.tvText, item.getTitle());
    }
}
