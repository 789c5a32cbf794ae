package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SFday;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.ColorUtils;

/**
 * Lists SFday entries as day labels in item_sf_day. The selected day is coloured color_status_red
 * and all others color_999.
 */
public class SfDayAdapter extends BaseQuickAdapter<SFday, BaseViewHolder> {

    public SfDayAdapter(@Nullable List<SFday> data) {
        super(R.layout.item_sf_day,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, SFday bean) {
        // The divider line is hidden for every day row; SfTimeAdapter uses the same layout but
        // shows it.
        viewHolder.setGone(R.id.line,true);
        TextView tvDay = viewHolder.getView(R.id.tvDay);
        tvDay.setText(bean.getDisplay_tm());
        // Both branches set a colour, so a reused holder never keeps the colour of a previously
        // selected row.
        if(bean.isSelected()){
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_status_red));
        }else {
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_999));
        }
    }
}
