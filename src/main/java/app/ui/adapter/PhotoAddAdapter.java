/*
 * Shows a grid of picture paths, each with a delete icon, where an entry equal to "add" is drawn
 * as the add-picture tile instead. That entry gets the view type TYPE_ADD and never shows the
 * delete icon. Other entries show it only while editable is true. Taps on the delete icon are
 * registered as child clicks for the caller to handle, and the class takes on the library's drag
 * module.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * 可删除图片
 */
public class PhotoAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements DraggableModule {
    /**
     * View type returned for the "add" entry. Every other entry uses the base type.
     */
    public static final int TYPE_ADD = 999;
    /**
     * Shows or hides the delete icon on picture entries. It is read on each bind, so changing it
     * takes effect when rows are bound again.
     */
    public boolean editable = true;
    /**
     * getDefItemViewType(position) indexes this list, so it must be non-null and hold the same
     * entries in the same order as the shown items.
     */
    public List<String> photos;

    public PhotoAddAdapter(@Nullable List<String> data) {
        super(R.layout.item_photo_add, data);
        photos = data;
        addChildClickViewIds(R.id.ivDelete);
    }

    public PhotoAddAdapter(@Nullable List<String> data, boolean isEdit) {
        super(R.layout.item_photo_add, data);
        photos = data;
        this.editable = isEdit;
        addChildClickViewIds(R.id.ivDelete);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, String item) {
        ImageView ivPicture = baseViewHolder.getView(R.id.ivPicture);
        ImageView ivDelete = baseViewHolder.getView(R.id.ivDelete);

        ivPicture.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivPicture.getLayoutParams();
        // The picture height is a third of the screen width after 52 dp is taken off. For example,
        // a difference of 924 px gives 308 px.
        params.height = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(52)) / 3;
        ivPicture.setLayoutParams(params);

        if ("add".equals(item)) {
            GlideUtils.loadImageView(item, ivPicture, R.mipmap.ic_pic_error_add);
            ivDelete.setVisibility(View.GONE);
        } else {
            GlideUtils.loadRoundedCorners(item, ivPicture, 5, R.drawable.shape_gray_bg_4dp);
            if (editable)
                ivDelete.setVisibility(View.VISIBLE);
            else
                ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDefItemViewType(int position) {
        String s = photos.get(position);
        if ("add".equals(s)) {
            return TYPE_ADD;
        }

        return super.getDefItemViewType(position);
    }

    @NotNull
    @Override
    public BaseDraggableModule addDraggableModule(@NotNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        // Delegates to the interface default, so the adapter gets the library's drag module.
        return DraggableModule.super.addDraggableModule(baseQuickAdapter);
    }
}
