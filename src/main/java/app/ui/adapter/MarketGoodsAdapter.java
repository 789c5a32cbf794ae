/*
 * Binds rows of a market detail list with a picture, a title, a source label and the current
 * price. The isAuction flag, set at construction, decides both which title field is used and how
 * the label is chosen.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MarketGoods;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 行情详情
 */
public class MarketGoodsAdapter extends BaseQuickAdapter<MarketGoods, BaseViewHolder> {

    /**
     * When true, the title comes from getTitle() and the label from the platform fields. When
     * false, the title comes from getGoods_title() and the label depends only on getIs_seller().
     */
    public boolean isAuction = false;

    public MarketGoodsAdapter(@Nullable List<MarketGoods> data, boolean isAuction) {
        super(R.layout.item_market_detail_list, data);
        this.isAuction = isAuction;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MarketGoods item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        TextView tvStatus = helper.getView(R.id.tvStatus);
        TextView tvPrice = helper.getView(R.id.tvPrice);

        GlideUtils.loadImageView(item.getPic(), ivPic, R.drawable.shape_gray_bg_4dp);

        if (isAuction) {
            //拍卖来源
            helper.setText(R.id.tvTitle, item.getTitle());
            // This check runs first, so an item with getIs_plt() == 1 gets the theme style even
            // when plt is "jd" or "al". Inside it, getIs_seller() == 1 picks 平台卖家 over 平台自营.
            if ("9jiutong".equals(item.getPlt()) || item.getIs_plt() == 1) {
                //自营
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                if (item.getIs_seller() == 1) {
                    tvStatus.setText("平台卖家");
                } else {
                    tvStatus.setText("平台自营");
                }
            } else if ("jd".equals(item.getPlt())) {
                // "jd" and "al" share the red style and differ only in the label text. Any other
                // plt value, including null, falls through to the generic 平台 label.
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
                tvStatus.setText("京东拍卖");
            } else if ("al".equals(item.getPlt())) {
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_red_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.white));
                tvStatus.setText("阿里拍卖");
            } else {
                tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
                tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
                tvStatus.setText("平台");
            }
        } else {
            helper.setText(R.id.tvTitle, item.getGoods_title());
            // Outside auction mode the label always uses the theme style.
            tvStatus.setBackgroundResource(R.drawable.shape_btn_bg_33_5dp);
            tvStatus.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.app_theme_color));
            if (item.getIs_seller() == 1) {
                tvStatus.setText("平台卖家");
            } else {
                tvStatus.setText("平台自营");
            }
        }
        PriceUtils.showPrice(tvPrice, item.getCurprice(), "");
    }
}
