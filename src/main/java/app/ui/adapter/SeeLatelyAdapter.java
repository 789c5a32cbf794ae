/*
 * Binds recently viewed goods as square thumbnails with a title and a price. The price is drawn
 * without a struck-out old price. The thumbnail side is worked out from the screen width on every
 * bind.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ViewHistory;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class SeeLatelyAdapter extends BaseQuickAdapter<ViewHistory, BaseViewHolder> {
    public SeeLatelyAdapter(@Nullable List<ViewHistory> data) {
        super(R.layout.item_see_lately, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ViewHistory entity) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        TextView tvPrice = holder.getView(R.id.tvPrice);

        holder.setText(R.id.tvName, entity.getGoods_title());
        // An empty old price is passed, so only the current price is shown.
        PriceUtils.showPrice(tvPrice, entity.getCurprice(), "");

        // square thumbnails, three per row
        int width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(74.0F)) / 3;

        // For example, on a 1080px screen at density 3, the 74dp margin is 222px, which gives
        // (1080 - 222) / 3 = 286px per side.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        lp.height = width;
        lp.width = width;
        ivPic.setLayoutParams(lp);

        // This load passes no placeholder, unlike the other rows in this package.
        GlideUtils.loadImageView(entity.getPic(), ivPic);
    }

}
