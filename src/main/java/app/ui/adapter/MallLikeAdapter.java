/*
 * Binds Mall items as cards with a name, a price drawn by PriceUtils.showYellowPrice together with
 * the old price, and a square picture whose top corners are rounded. The picture side uses the
 * same third-of-screen formula as HotMallAdapter: the screen width minus 52dp, divided by three.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class MallLikeAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public boolean selectable = false;

    public MallLikeAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_like_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, Mall mall) {
        ImageView ivPic = viewHolder.getView(R.id.ivPic);

        viewHolder.setText(R.id.tvName, mall.getTitle());
        TextView tvPrice = viewHolder.getView(R.id.tvPrice);
        PriceUtils.showYellowPrice(tvPrice, mall.getPrice(), mall.getOld_price());

        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16.0F + 16.0F + 20.0F)) / 3;
        // The cast needs ivPic's parent to be a ConstraintLayout. Width and height are both set so
        // the picture stays square on every screen size.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivPic.setLayoutParams(layoutParams);
        GlideUtils.loadRoundedTopCorners(mall.getPic(), ivPic, 5.0F, R.drawable.shape_white_top_5dp);
    }

}
