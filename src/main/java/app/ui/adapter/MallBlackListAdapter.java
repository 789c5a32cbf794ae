/*
 * Binds a product grid row on a dark background: title with an optional year, price, a square
 * picture, and a watcher count for auction items. Name and price each prefer the goods-specific
 * field and fall back to the general one when it is empty.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MallBlackListAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {


    /**
     * Rows share the item_mall_black_list layout with FavAdapter.
     */
    public MallBlackListAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_black_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Mall item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        TextView tvName = helper.getView(R.id.tvTitle);
        //围观提示
        TextView tvWeiGuan = helper.getView(R.id.tvWeiGuan);
        // A null or empty goods title falls back to the title, and a null or empty current price
        // falls back to the price.
        String name = TextUtils.isEmpty(item.getGoods_title()) ? item.getTitle() : item.getGoods_title();
        String price = TextUtils.isEmpty(item.getCurprice()) ? item.getPrice() : item.getCurprice();
        TextView tvPrice = helper.getView(R.id.tvPrice);
        //如果是拍卖
        if (item.getIs_auction() == 1){
            PriceUtils.showYellowPrice(tvPrice, price, "");
            tvWeiGuan.setVisibility(View.VISIBLE);
            tvWeiGuan.setText(item.getWeiguan_count()+"次围观");
        } else {
            PriceUtils.showYellowPrice(tvPrice, price, item.getOld_price());
            tvWeiGuan.setVisibility(View.GONE);
        }

        // An empty year or the string "0" shows only the white name; any other year adds it after
        // the name in full-width brackets with the 年 suffix and a gold color, e.g. "2015" gives
        // name（2015年）.
        if (TextUtils.isEmpty(item.getYear()) || "0".equals(item.getYear())){
            SpanUtils spanBuilder = new SpanUtils()
                    .append(name).setForegroundColor(ColorUtils.getColor(R.color.white));
            tvName.setText(spanBuilder.create());
        } else {
            SpanUtils spanBuilder = new SpanUtils()
                    .append(name).setForegroundColor(ColorUtils.getColor(R.color.white))
                    .append("（"+item.getYear()+"年）").setForegroundColor(Color.parseColor("#C5945B"));
            tvName.setText(spanBuilder.create());
        }
        //设置图片占位图高度
        int mScreenWidth = ScreenUtils.getScreenWidth();
        // This uses the same sizing as FavAdapter: half of ScreenUtils.getScreenWidth() minus
        // SizeUtils.dp2px(40). For example, 1080 and 120 give a 480-pixel square.
        int mRvWidth = mScreenWidth - SizeUtils.dp2px(40);
        int width = mRvWidth/2;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivPic.setLayoutParams(layoutParams);

        // Only the top corners are rounded, with the shape drawable shown while the picture loads.
        GlideUtils.loadRoundedTopCorners(item.getPic(), ivPic, 5, R.drawable.shape_white_top_5dp);

    }
}
