/*
 * Binds Mall entries to item_mall_choiceness cells. It fills subtitle, title, goods tag and price
 * text and loads the picture with a 4f corner radius.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Mall;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MallChoicenessAdapter extends BaseQuickAdapter<Mall, BaseViewHolder> {

    /**
     * Public flag, false by default; convert does not read it.
     */
    public boolean selectable=false;


    public MallChoicenessAdapter(@Nullable List<Mall> data) {
        super(R.layout.item_mall_choiceness,data);

    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, Mall bean) {
        ImageView ivPic=viewHolder.getView(R.id.ivPic);

        // The setters can be chained because each one returns the same holder.
        viewHolder.setText(R.id.tvTypeName,bean.getSubtitle())
                .setText(R.id.tvName,bean.getTitle())
                .setText(R.id.tvGoodsType,bean.getGoods_tag())
                .setText(R.id.tvPrice,bean.getPrice());


        GlideUtils.loadRoundedCorners(bean.getPic(),ivPic,4f, R.drawable.shape_bg_cc_5dp);
    }
}
