/*
 * Grid adapter for pictures chosen for publishing, with drag support from DraggableModule. Each
 * entry is an image path, except the literal string "add", which marks the add-picture cell: it
 * gets view type TYPE_ADD and the add icon as its placeholder. Every cell is sized square from the
 * screen width or from its measured width.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.module.DraggableModule;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhotoPublishAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {
    public static final int TYPE_ADD = 999;
    /**
     * Holds the list reference handed to the constructor; getDefItemViewType reads it by adapter
     * position, so it must stay in the same order as the adapter's items.
     */
    public List<String> pictures;

    public PhotoPublishAdapter(@Nullable List<String> data) {
        super(R.layout.item_photo_publish, data);
        this.pictures = data;

    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, String item) {
        ImageView ivPicture = helper.getView(R.id.ivPicture);
        ivPicture.setVisibility(View.VISIBLE);
        // three pictures per row; use the measured width once it is known
        int width = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60)) / 3;
        // If ScreenUtils.getAppScreenWidth() gives 1080 and SizeUtils.dp2px(60) gives 180, width
        // starts at 300. A non-zero SizeUtils.getMeasuredWidth(ivPicture) replaces it.
        if (SizeUtils.getMeasuredWidth(ivPicture) != 0) {
            width = SizeUtils.getMeasuredWidth(ivPicture);
        }

        // Width and height get the same value to keep the cell square; the cast needs the image's
        // parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPicture.getLayoutParams();
        params.width = width;
        params.height = width;
        ivPicture.setLayoutParams(params);
        if ("add".equals(item)) {
            GlideUtils.loadRoundedCorners(item, ivPicture, 5, R.mipmap.icon_photo_add);
        } else {
            GlideUtils.loadRoundedCorners(item, ivPicture, 5, R.drawable.shape_placeholder);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only items equal to "add" get TYPE_ADD (999); all others fall back to the default type.
        if ("add".equals(pictures.get(position))) {
            return TYPE_ADD;
        }
        return super.getDefItemViewType(position);
    }

    @NotNull
    @Override
    public com.chad.library.adapter.base.module.BaseDraggableModule addDraggableModule(@NotNull BaseQuickAdapter<?, ?> adapter) {
        return DraggableModule.super.addDraggableModule(adapter);
    }
}
