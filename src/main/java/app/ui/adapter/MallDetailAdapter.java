/*
 * Shows MallDetail entries as square tiles in item_mall_detail, sizing each tile from the screen
 * width. Each tile gets the item's image with rounded corners and the item's tag text.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.MallDetail;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;

public class MallDetailAdapter extends BaseQuickAdapter<MallDetail, BaseViewHolder> {

    public MallDetailAdapter(@Nullable List<MallDetail> data) {
        super(R.layout.item_mall_detail, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, MallDetail bean) {
        RelativeLayout layout=viewHolder.getView(R.id.layout);
        ImageView ivPic=viewHolder.getView(R.id.ivPic);

        // The params come from the tile's root layout, so the forced width and height size the
        // whole tile.
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // Screen value minus SizeUtils.dp2px(44f), halved. Integer division drops the remainder, so
        // 1001 gives 500.
        int w=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(44f))/2;
        params.width=w;
        // Height copies width, making the tile square regardless of the layout's declared size.
        params.height=w;
        layout.setLayoutParams(params);

        // The image loads with a 10f corner radius and the gray rounded shape passed as its
        // drawable argument.
        GlideUtils.loadRoundedCorners(bean.getImg(),ivPic,10f,R.drawable.shape_gray_bg_10dp);
        viewHolder.setText(R.id.tvTip,bean.getTag());

    }
}
