package app.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.SFtime;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.ColorUtils;

/**
 * Lists SFtime entries in the item_sf_day layout shared with SfDayAdapter. Each time's display
 * text is coloured color_status_red when selected and color_999 otherwise.
 */
public class SfTimeAdapter extends BaseQuickAdapter<SFtime, BaseViewHolder> {

    public SfTimeAdapter(@Nullable List<SFtime> data) {
        super(R.layout.item_sf_day, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, SFtime bean) {
        // Unlike the day list, the divider line stays visible for every time row.
        viewHolder.setGone(R.id.line, false);
        TextView tvDay = viewHolder.getView(R.id.tvDay);
        tvDay.setText(bean.getDisplay());
        // Both branches set a colour, so reused holders never carry a stale selection colour.
        if(bean.isSelected()){
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_status_red));
        }else {
            tvDay.setTextColor(ColorUtils.getColor(R.color.color_999));
        }
    }

}
