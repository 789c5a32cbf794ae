/*
 * Binds picture tiles in item_update_pic. Each tile is sized to a square quarter of the usable
 * screen width and shows the picture with its title. An edit-mode flag switches the label and
 * background styling.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PicList;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class PicUpdateAdapter extends BaseQuickAdapter<PicList, BaseViewHolder> {

    /**
     * enableEditMode is the only code here that sets this flag, and nothing here clears it.
     */
    public boolean editMode = false;

    public PicUpdateAdapter(@Nullable List<PicList> data) {
        super(R.layout.item_update_pic, data);
    }

    /**
     * Rows already bound keep their look until they are rebound, so the caller needs to refresh
     * the list after calling this.
     */
    public void enableEditMode(){
        editMode = true;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PicList item) {

        RelativeLayout layoutPic = helper.getView(R.id.layoutPic);
        ImageView ivPic = helper.getView(R.id.ivPic);
        ImageView ivAdd = helper.getView(R.id.ivAdd);
        TextView tvTip = helper.getView(R.id.tvTip);

        // Square tile side: ScreenUtils.getAppScreenWidth() minus SizeUtils.dp2px(60F), split four
        // ways. For example, 1080 and 180 give 225.
        int mWidth = (ScreenUtils.getAppScreenWidth() - SizeUtils.dp2px(60.0F)) / 4;

        ViewGroup.LayoutParams params = layoutPic.getLayoutParams();
        // The cast requires layoutPic's parent to be a LinearLayout. Any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) params;

        ll.width = mWidth;
        ll.height = mWidth;
        layoutPic.setLayoutParams(ll);

        // The add icon is hidden on every bind, so each row shows a picture tile.
        ivAdd.setVisibility(View.GONE);
        GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 5.0F, R.mipmap.ic_pic_qpdt);
        tvTip.setText(item.getPic_title());

        if(editMode){
            tvTip.setTextColor(ColorUtils.getColor(R.color.white));
            ivPic.setBackgroundResource(R.drawable.shape_white_5dp);
        }
    }
}
