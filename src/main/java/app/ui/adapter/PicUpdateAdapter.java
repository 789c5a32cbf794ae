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

import g.g.a.d.d1;
import g.g.a.d.t;
import g.g.a.d.z0;
import g.i.a.d.a.f_2;
import n.c.a.d_2;
import n.c.a.e_2;

import java.util.List;

public class PicUpdateAdapter extends f_2<PicList, BaseViewHolder> {

    /**
     * Only enableEditMode changes this, and only to true. It affects rows bound after the call.
     */
    public boolean editMode = false;

    public PicUpdateAdapter(@e_2 List<PicList> data) {
        super(R.layout.item_update_pic, data);
    }

    public void enableEditMode(){
        editMode = true;
    }

    @Override
    public void I(@d_2 BaseViewHolder helper, PicList item) {

        RelativeLayout layoutPic = (RelativeLayout) helper.getView(R.id.layoutPic);
        ImageView ivPic = (ImageView) helper.getView(R.id.ivPic);
        ImageView ivAdd = (ImageView) helper.getView(R.id.ivAdd);
        TextView tvTip = (TextView) helper.getView(R.id.tvTip);

        // Square tile side: z0.b() minus d1.b(60F), split four ways. For example, 1080 and 180
        // give 225.
        int mWidth = (z0.b() - d1.b(60.0F)) / 4;

        ViewGroup.LayoutParams params = layoutPic.getLayoutParams();
        // The cast requires layoutPic's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) params;

        ll.width = mWidth;
        ll.height = mWidth;
        layoutPic.setLayoutParams(ll);

        // The add icon is always hidden in this adapter, so every row shows a picture.
        ivAdd.setVisibility(View.GONE);
        GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 5.0F, R.mipmap.ic_pic_qpdt);
        tvTip.setText(item.getPic_title());

        if(editMode){
            tvTip.setTextColor(t.a(R.color.white));
            ivPic.setBackgroundResource(R.drawable.shape_white_5dp);
        }
    }
}
