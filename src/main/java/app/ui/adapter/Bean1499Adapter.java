/*
 * Binds Bean1499 items into item_xx_1499 rows, one row per item, each showing the item's icon with
 * rounded corners and its name.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Bean1499;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class Bean1499Adapter extends com.chad.library.adapter.base.BaseQuickAdapter<Bean1499, BaseViewHolder> {

    public Bean1499Adapter(@org.jetbrains.annotations.Nullable List<Bean1499> data) {
        super(R.layout.item_xx_1499, data);
    }


    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, Bean1499 bean1499) {
        ImageView ivLogo = baseViewHolder.getView(R.id.ivLogo);
        TextView tvName = baseViewHolder.getView(R.id.tvName);

        // The icon URL, a 5.0F corner radius and the shape_gray_bg_4dp drawable all go to
        // GlideUtils, while the name text is set directly from the bean.
        GlideUtils.loadRoundedCorners(bean1499.getIcon(), ivLogo, 5.0F, R.drawable.shape_gray_bg_4dp);
        tvName.setText(bean1499.getName());
    }
}
