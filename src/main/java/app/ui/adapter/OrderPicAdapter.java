package app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PicList;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Thumbnails inside an order record's three-column picture grid.
 */
public class OrderPicAdapter extends BaseQuickAdapter<PicList,BaseViewHolder> {

    public OrderPicAdapter(@Nullable List<PicList> data) {
        super(R.layout.item_order_record_pic, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PicList item) {
        ImageView mIvPic=holder.getView(R.id.ivPic);

        // A third of ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(65.0F). Only the height is
        // set here and the width comes from the grid, so the cell is square only while the column
        // width equals this value.
        int mWidth=(com.blankj.utilcode.util.ScreenUtils.getScreenWidth()-com.blankj.utilcode.util.SizeUtils.dp2px(65.0F))/3;

        LinearLayout.LayoutParams mLp=(LinearLayout.LayoutParams) mIvPic.getLayoutParams();
        mLp.height=mWidth;
        mIvPic.setLayoutParams(mLp);

        GlideUtils.loadImageView(item.getPic(),mIvPic,R.drawable.shape_gray_bg);
    }
}
