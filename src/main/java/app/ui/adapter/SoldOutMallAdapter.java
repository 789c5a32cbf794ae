/*
 * Binds each Mall to a sold-out cell. The picture is loaded with 5-unit rounded corners over a
 * placeholder drawable, and PriceUtils shows the current and old price. Only the row layout
 * differs from the recommendation list's binding.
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

public class SoldOutMallAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    public SoldOutMallAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_sold_out, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Mall mall) {
        ImageView mIvPic=holder.getView(R.id.ivPic);
        GlideUtils.loadRoundedCorners(mall.getPic(),mIvPic, 5.0F,R.drawable.shape_bg_cc_5dp);
        TextView mTvPrice=holder.getView(R.id.tvPrice);
        PriceUtils.showPrice(mTvPrice,mall.getPrice(),mall.getOld_price());
    }

}
