/*
 * Binds favourite market cards. Each card has a title, a picture and two stat columns: heat on the
 * left and price trend on the right. Each column shows a value over a caption. A closing line in
 * three colours says what share of users follow the item. Missing heat or trend data falls back to
 * a dash with a fixed caption, so each text view gets new text on every bind.
 */
package app.ui.adapter;

import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MarketFav;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

/**
 * 市场卡牌收藏
 */
public class MarketCardAdapter extends BaseQuickAdapter<MarketFav, BaseViewHolder> {
    public MarketCardAdapter(@Nullable List<MarketFav> data) {
        super(R.layout.item_market_card, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, MarketFav item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvLeftTop = holder.getView(R.id.tvLeftTop);
        TextView tvLeftBottom = holder.getView(R.id.tvLeftBottom);
        TextView tvRightTop = holder.getView(R.id.tvRightTop);
        TextView tvRightBottom = holder.getView(R.id.tvRightBottom);
        TextView tvBottom = holder.getView(R.id.tvBottom);

        holder.setText(R.id.tvTitle, item.getTitle());
        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);

        // When getHot is null, the left column shows -- over the default one-year heat caption.
        // Otherwise both the value and the caption come from the data.
        if (item.getHot() != null) {
            tvLeftTop.setText(item.getHot().getV());
            tvLeftBottom.setText(item.getHot().getT());
        } else {
            tvLeftTop.setText("--");
            tvLeftBottom.setText("近1年热度");
        }

        // The same fallback for the trend column, with a dash over the default one-year rise
        // caption.
        if (item.getTrend() != null) {
            tvRightTop.setText(item.getTrend().getV());
            tvRightBottom.setText(item.getTrend().getT());
        } else {
            tvRightTop.setText("--");
            tvRightBottom.setText("近一年涨幅");
        }

        // Builds one line in three spans, with only the percentage in the red tab colour. Because
        // getGz is concatenated, a value of 85 reads 85% and a null value reads null%.
        Spanned content = new SpanUtils()
                .append("超过").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333))
                .append(item.getGz() + "%").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.home_tab_red))
                .append("的用户关注了它").setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333))
                .create();
        tvBottom.setText(content);
    }
}
