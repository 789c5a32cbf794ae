/*
 * Binds a ranked list of Mall products. Each row has a square picture, a rank badge whose
 * background and number come from the adapter position, the goods title, the price, an optional
 * comparison-price block and the price difference. The first three positions each get their own
 * badge background, and all later positions share a fourth one.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.AppUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HotMallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public HotMallAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_hot, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Mall item) {
        ImageView ivPic = viewHolder.getView(R.id.ivPic);
        RelativeLayout layoutPic = viewHolder.getView(R.id.layoutPic);
        RelativeLayout layoutTop = viewHolder.getView(R.id.layoutTop);
        RelativeLayout layoutChaJ = viewHolder.getView(R.id.layoutChaJ);
        LinearLayout layout = viewHolder.getView(R.id.layout);

        // The picture is a third of the screen minus 52dp of margins and gaps. For example, 1080px
        // at density 3 gives (1080 - 156) / 3 = 308px square.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16.0F + 16.0F + 20.0F)) / 3;
        // The cast needs layoutPic's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPic.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        layoutPic.setLayoutParams(layoutParams);
        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_gray_bg);

        // Positions 0, 1 and 2 get the mall_top1 to mall_top3 backgrounds; every later position
        // gets mall_top4.
        if (viewHolder.getAdapterPosition() == 0) {
            layoutTop.setBackgroundResource(R.mipmap.mall_top1);
        } else if (viewHolder.getAdapterPosition() == 1) {
            layoutTop.setBackgroundResource(R.mipmap.mall_top2);
        } else if (viewHolder.getAdapterPosition() == 2) {
            layoutTop.setBackgroundResource(R.mipmap.mall_top3);
        } else {
            layoutTop.setBackgroundResource(R.mipmap.mall_top4);
        }
        // The shown rank is the position plus one, so position 0 reads as rank 1.
        viewHolder.setText(R.id.tvTop, AppUtils.numberFormat00(viewHolder.getAdapterPosition() + 1))
                .setText(R.id.tvTitle, item.getGoods_title());
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        TextView tvPriceDs = viewHolder.getView(R.id.tvPriceDs);
        TextView tvDsName = viewHolder.getView(R.id.tvDsName);
        TextView tvCha = viewHolder.getView(R.id.tvCha);
        PriceUtils.showPrice(tvPrice, item.getPrice(), "");
        // The comparison block is hidden when other_price is missing or its price is empty. Its
        // texts are also cleared so a reused row shows no earlier item's values.
        if (item.getOther_price() == null
                || TextUtils.isEmpty(item.getOther_price().getPrice())) {
            layoutChaJ.setVisibility(View.GONE);
            tvDsName.setText("");
            tvPriceDs.setText("");
        } else {
            layoutChaJ.setVisibility(View.VISIBLE);
            tvDsName.setText(item.getOther_price().getDisplay()+"：");
            PriceUtils.showPriceDs(tvPriceDs, item.getOther_price().getPrice());
        }
        tvCha.setText(item.getDiffprice());
    }
}
