/*
 * Shows picture slots as square tiles, four to a row. An empty path shows the item's own drawable
 * plus the add icon; a set path loads that image with rounded corners and hides the add icon. Edit
 * mode also turns the tip text white and puts a white rounded background behind the picture.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.UpdataPic;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class UpdatePicAdapter extends BaseQuickAdapter<UpdataPic, BaseViewHolder> {

    /**
     * Once it is true it stays true, since nothing here sets it back to false.
     */
    public boolean editMode = false;

    public UpdatePicAdapter(@Nullable List<UpdataPic> data) {
        super(R.layout.item_update_pic, data);
    }

    /**
     * Only flips the flag. Rows that are already bound take the edit-mode look only when they are
     * bound again.
     */
    public void enableEditMode() {
        editMode = true;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, UpdataPic item) {
        RelativeLayout layoutPic = holder.getView(R.id.layoutPic);
        ImageView ivPic = holder.getView(R.id.ivPic);
        ImageView ivAdd = holder.getView(R.id.ivAdd);
        TextView tvTip = holder.getView(R.id.tvTip);

        // Four square tiles per row across the screen width minus 60dp
        int mWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(60.0F)) / 4;
        // Requires that layoutPic's parent is a LinearLayout; otherwise this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutPic.getLayoutParams();
        layoutParams.width = mWidth;
        layoutParams.height = mWidth;
        layoutPic.setLayoutParams(layoutParams);

        if (TextUtils.isEmpty(item.getPath())) {
            ivPic.setImageResource(item.getPicRes());
            ivAdd.setVisibility(View.VISIBLE);
        } else {
            GlideUtils.loadRoundedCorners(item.getPath(), ivPic, 5.0F, R.mipmap.ic_pic_qpdt);
            ivAdd.setVisibility(View.GONE);
        }
        tvTip.setText(item.getTip());

        if (editMode) {
            tvTip.setTextColor(ColorUtils.getColor(R.color.white));
            ivPic.setBackgroundResource(R.drawable.shape_white_5dp);
        }
    }
}
