/*
 * Binds Mall items into grid cells: a square picture sized to the screen, the title, and a price
 * that PriceUtils shows from price and old_price.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MallGridAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {


    public MallGridAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_new, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Mall mall) {
        ImageView ivPic = holder.getView(R.id.ivPic);

        // The image is square, with a side of a third of ScreenUtils.getScreenWidth() less
        // SizeUtils.dp2px(52). The cast requires ivPic's params to be RelativeLayout.LayoutParams.
        int x = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(52.0F)) / 3;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = x;
        layoutParams.width = x;
        ivPic.setLayoutParams(layoutParams);

        // shape_gray_bg is the placeholder handed to GlideUtils for this picture.
        GlideUtils.loadImageView(mall.getPic(), ivPic, R.drawable.shape_gray_bg);
        holder.setText(R.id.tvName, mall.getTitle());
        TextView tvPrice = holder.getView(R.id.tvPrice);
        PriceUtils.showPrice(tvPrice, mall.getPrice(), mall.getOld_price());
    }

}
