/*
 * Binds Mall items into grid cells that show either an auction entry or a regular goods entry.
 * is_auction decides the title source, the price pair and whether the weiguan_count text appears.
 * A year, when present, is appended to the title in a second color. The picture is a rounded
 * square sized from the screen width, and the cell's top margin depends on position.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MallListAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public MallListAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_list_v2, data);
    }

    /**
     * 实现数据绑定
     */
    @Override
    public void convert(@NotNull BaseViewHolder holder, Mall item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        LinearLayout layout = holder.getView(R.id.layout);
        TextView tvName = holder.getView(R.id.tvName);
        TextView tvWeiGuan = holder.getView(R.id.tvWeiGuan);
        TextView tvPrice = holder.getView(R.id.tvPrice);

        String title;
        // Auction rows use goods_title, or title when goods_title is empty, and show curprice with
        // an empty old price plus the weiguan_count text. Other rows show title, price and
        // old_price, and hide that view.
        if (item.getIs_auction() == 1) {
            title = TextUtils.isEmpty(item.getGoods_title()) ? item.getTitle() : item.getGoods_title();
            PriceUtils.showPrice(tvPrice, item.getCurprice(), "");
            tvWeiGuan.setVisibility(View.VISIBLE);
            tvWeiGuan.setText(item.getWeiguan_count() + "次围观");
        } else {
            title = item.getTitle();
            PriceUtils.showPrice(tvPrice, item.getPrice(), item.getOld_price());
            tvWeiGuan.setVisibility(View.GONE);
        }

        // An empty year or "0" leaves the title alone. A year of 2015 appends （2015年） in #C5945B
        // after the title.
        if (TextUtils.isEmpty(item.getYear()) || "0".equals(item.getYear())) {
            tvName.setText(new SpanUtils().append(title).setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333))
                    .create());
        } else {
            tvName.setText(new SpanUtils().append(title).setForegroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.color_333))
                    .append("（" + item.getYear() + "年）").setForegroundColor(Color.parseColor("#C5945B"))
                    .create());
        }

        // The image is square. Its side is half of ScreenUtils.getScreenWidth() less
        // SizeUtils.dp2px(38).
        int x = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(38.0F)) / 2;
        // The cast requires ivPic's parent to be a LinearLayout. On a 1080 px screen where 38 dp
        // is 114 px, the side is (1080 - 114) / 2 = 483 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = x;
        layoutParams.width = x;
        ivPic.setLayoutParams(layoutParams);
        GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 5.0F, R.drawable.shape_pic_bg_5dp);

        // This cast holds only while the cell root is a direct child of a RecyclerView using
        // GridLayoutManager.
        GridLayoutManager.LayoutParams layoutParams1 = (GridLayoutManager.LayoutParams) layout.getLayoutParams();
        // Positions 0 and 1 get a SizeUtils.dp2px(10) top margin and all later rows get
        // SizeUtils.dp2px(2).
        if (holder.getAdapterPosition() < 2) {
            layoutParams1.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(10.0F);
        } else {
            layoutParams1.topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(2.0F);
        }
        layout.setLayoutParams(layoutParams1);

    }
}
