/*
 * Binds product grid cells with the title, the picture, a source label, the current price and an
 * optional market price row. The label is the view under R.id.ivPic, cast to a TextView. The
 * label's style and text come from getIs_auction() and getIs_plt(). The market price row is shown
 * or hidden on every bind.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

/**
 * 商品
 */
public class MallAdapter2 extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public MallAdapter2(@Nullable List<Mall> data) {
        super(R.layout.item_home_jl, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Mall item) {
        helper.setText(R.id.tvName, item.getTitle());
        TextView tvStatus = helper.getView(R.id.ivPic);
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        GlideUtils.loadImageView(item.getPic(), ivPhoto, R.drawable.shape_gray_bg);
        // Only an auction item whose getIs_plt() is not 1 gets the red label with
        // getPlt_display(). Every other combination shows 自营 in the theme style. Each branch sets
        // the background, colour, visibility and text, so a recycled cell does not keep an earlier
        // label.
        if (item.getIs_auction() == 1) {
            if (item.getIs_plt() == 1) {
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("自营");
            } else {
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(item.getPlt_display());
            }
        } else {
            tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
            tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText("自营");
        }

        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvOldPrice = helper.getView(R.id.tvOldPrice);
        ConstraintLayout layoutOldPrice = helper.getView(R.id.layoutPriceOld);

        PriceUtils.showPrice(tvPrice, item.getCurprice(), "");

        // The market price row shows for any non-empty value except the exact string "0". For
        // example, "12" shows as 行情价 ¥12, and "0.00" still shows.
        if (!TextUtils.isEmpty(item.getOld_price()) && !"0".equals(item.getOld_price())) {
            layoutOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText("行情价 ¥" + item.getOld_price());
        } else {
            layoutOldPrice.setVisibility(View.GONE);
        }
    }
}
