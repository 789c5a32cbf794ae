/*
 * Binds wine index rows with the name, the year, the platform price text and the price.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Wine;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 酒类表指数
 */
public class WineListAdapter2 extends BaseQuickAdapter<Wine, BaseViewHolder> {

    public WineListAdapter2(@Nullable List<Wine> data) {
        super(R.layout.item_market_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Wine item) {
        // The year gets a 年 suffix and the price a ¥ prefix, so 2015 and 899 show as 2015年 and
        // ¥899. The platform price is shown unchanged.
        helper.setText(R.id.tvName, item.getWine_name())
                .setText(R.id.tvYear, item.getYear() + "年")
                .setText(R.id.tvInfo, item.getPlatform_price())
                .setText(R.id.tvPrice, "¥" + item.getPrice());
    }
}
