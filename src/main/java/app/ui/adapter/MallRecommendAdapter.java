/*
 * Binds each Mall to a recommendation card. The picture is loaded through GlideUtils with 5-unit
 * rounded corners and a placeholder drawable, and PriceUtils writes the current and old price into
 * the price view.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.PriceUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MallRecommendAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public MallRecommendAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_recommend, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Mall mall) {
        ImageView mIvPic=holder.getView(R.id.ivPic);
        GlideUtils.loadRoundedCorners(mall.getPic(),mIvPic,5.0F,R.drawable.shape_bg_cc_5dp);
        TextView mTvPrice=holder.getView(R.id.tvPrice);
        // Both prices go to PriceUtils, which decides how they are shown together.
        PriceUtils.showPrice(mTvPrice,mall.getPrice(),mall.getOld_price());
    }
}
