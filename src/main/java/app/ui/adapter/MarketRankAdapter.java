/*
 * Binds ranking rows in item_rank_jl. Each row gets a rounded product photo, a source badge and a
 * price line drawn by PriceUtils. The badge depends first on is_plt and then on src.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MarketRankAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {

    public MarketRankAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_rank_jl, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {
        helper.setText(R.id.tvName, item.getTitle());

        // ivPic is a TextView here, used as a text badge rather than an image.
        TextView ivPic = helper.getView(R.id.ivPic);
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);

        GlideUtils.loadRoundedCorners(item.getPic(), ivPhoto, 5.0F, R.drawable.shape_gray_bg_4dp);

        // is_plt 1 gets the theme-coloured badge with a fixed label whatever src holds. Any other
        // value falls to the red badge that names the source.
        if (item.getIs_plt() == 1) {// 自营
            ivPic.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
            ivPic.setTextColor(ColorUtils.getColor(R.color.app_theme_color));
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setText("自营");
        } else {
            ivPic.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
            ivPic.setTextColor(ColorUtils.getColor(R.color.white));
            // Every branch sets visibility explicitly, so a badge hidden for one row shows again
            // when the row is reused. An empty or null src and "jd" each get a label, and anything
            // else hides the badge.
            if (TextUtils.isEmpty(item.getSrc())) {
                ivPic.setVisibility(View.VISIBLE);
                ivPic.setText("淘宝");
            } else if (item.getSrc().equals("jd")) {
                ivPic.setVisibility(View.VISIBLE);
                ivPic.setText("京东");
            } else {
                ivPic.setVisibility(View.GONE);
            }
        }

        TextView tvPrice = helper.getView(R.id.tvPrice);

        // PriceUtils.showPrice fills tvPrice from both the current price and the difference
        // together.
        PriceUtils.showPrice(tvPrice, item.getCurprice(), item.getDiffprice());

    }
}
