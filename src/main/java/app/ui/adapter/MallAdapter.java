/*
 * Binds a mall product grid row with name, year, current and old price, and a square picture sized
 * from the screen width. A public showLine flag lets the owner switch the card to a lined
 * background.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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
import com.blankj.utilcode.util.ScreenUtils;

public class MallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    /**
     * Read on every bind; set it before the list is shown, or notify the adapter afterwards so
     * visible rows are bound again.
     */
    public boolean showLine = false;

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public MallAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, Mall item) {
        ImageView ivPic = helper.getView(R.id.ivPic);
        CardView layout = helper.getView(R.id.layout);

        // The year is always followed by the 年 suffix, whatever value the item holds.
        helper.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvYear, item.getYear() + "年");
        TextView tvPrice = helper.getView(R.id.tvPrice);
        // Both the price and the old price are handed to PriceUtils to render.
        PriceUtils.showPrice(tvPrice, item.getPrice(), item.getOld_price());

        //设置图片占位图高度
        int mScreenWidth = ScreenUtils.getScreenWidth();
        // The margin is SizeUtils.dp2px(56), wider than the 40 used by the black-list grid. For
        // example, 1080 and 168 give a 456-pixel square.
        int mRvWidth = mScreenWidth - SizeUtils.dp2px(56);
        int width = mRvWidth / 2;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivPic.setLayoutParams(layoutParams);
        GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 4, R.drawable.shape_bg_cc_5dp);

        // The background is replaced only when showLine is true; otherwise the card keeps the
        // background the layout gives it.
        if (showLine){
            layout.setBackgroundResource(R.drawable.shape_mall_line_bg);
        }
    }
}
