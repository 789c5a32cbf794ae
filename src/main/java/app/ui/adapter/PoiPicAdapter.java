/*
 * Shows image URLs as rounded pictures. Each picture's height is set to a third of the screen
 * width less 76dp, so it matches the column width of a three-column grid.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class PoiPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PoiPicAdapter(@Nullable List<String> data) {
        super(R.layout.item_poi_pic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String s) {
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);

        // Height is a third of ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(76.0F), truncated
        // by integer division. For example, 1080 minus 228 gives 852, so the height is 284.
        int gridViewWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(76.0F);
        int picWidth = gridViewWidth / 3;

        // The cast needs the ImageView's parent in item_poi_pic to be a LinearLayout. Only the
        // height is changed; the width comes from the layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.height = picWidth;   //此处更改图片高度
        ivPic.setLayoutParams(layoutParams);

        // The picture has a corner radius of 5 and shows shape_white_5dp until it loads.
        GlideUtils.loadRoundedCorners(s, ivPic, 5, R.drawable.shape_white_5dp);
    }
}
