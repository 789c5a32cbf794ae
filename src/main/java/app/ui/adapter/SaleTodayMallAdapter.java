/*
 * Binds today's sale items as cards. Each card is sized from the screen width at a fixed aspect
 * ratio and shows a picture with a placeholder, a title and a price.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class SaleTodayMallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {
    public SaleTodayMallAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_sale_today_mall, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Mall data) {
        LinearLayout layout = holder.getView(R.id.layout);
        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvTitle = holder.getView(R.id.tvTitle);

        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // The cast needs the row's root layout to be the view the RecyclerView owns. Any other
        // parent's params would throw ClassCastException. Worked example: a 1080px screen at
        // density 3 loses 90px to the 30dp margin, so the height is 990 * 528 / 1053 = 496px.
        // Multiplying before dividing keeps this precise.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) lp;
        // item height follows the available screen width at a fixed aspect ratio
        params.height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(30.0F)) * 528 / 1053;
        // Setting the params back is what requests a new layout at the computed height. Changing
        // the field alone would not resize a view that has already been measured.
        layout.setLayoutParams(params);

        GlideUtils.loadImageView(data.getPic(), ivPic, R.drawable.shape_placeholder);

        tvTitle.setText(data.getTitle());
        tvPrice.setText(data.getPrice());
    }

}
