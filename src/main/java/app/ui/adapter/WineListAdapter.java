/*
 * Binds each Wine to a card in a two-column list showing name, year and a price line. The picture
 * keeps the column width and takes its height from the image's shape. If a height is already
 * cached on the item, it is applied at once. Otherwise Glide fetches the image, and its intrinsic
 * size picks a 4:3, 1:1 or 3:4 height, which is stored back on the item before the view is sized
 * and loaded with rounded corners. The item is tagged on the view so that late callbacks skip
 * views already rebound to another item.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.Wine;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WineListAdapter extends BaseQuickAdapter<Wine, BaseViewHolder> {

    public WineListAdapter(@Nullable List<Wine> data) {
        super(R.layout.item_mall_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, Wine item) {
        ImageView mIvPic=holder.getView(R.id.ivPic);
        CardView mLayout=holder.getView(R.id.layout);
        // The tag marks which Wine this view currently shows. Both async callbacks compare against
        // it before touching the view.
        mIvPic.setTag(R.id.ivPic, item);

        holder.setText(R.id.tvName,item.getWine_name())
                .setText(R.id.tvYear,item.getYear())
                .setText(R.id.tvPrice,"起拍价: "+item.getStart_price()+"加价: "+item.getStep_price()+" 最高价: "+item.getUp_price());

        // Each image takes half of ScreenUtils.getScreenWidth() minus SizeUtils.dp2px(20.0F), so
        // two images fit side by side.
        int mWidth=(com.blankj.utilcode.util.ScreenUtils.getScreenWidth()-com.blankj.utilcode.util.SizeUtils.dp2px(20.0F))/2;

        // A positive cached height skips measuring. It is set by an earlier load, either by the
        // ratio rule or by the failure fallback.
        if (item.getPicH()>0){
            LinearLayout.LayoutParams mLp=(LinearLayout.LayoutParams) mIvPic.getLayoutParams();
            mLp.height=item.getPicH();
            mLp.width=mWidth;
            mIvPic.setLayoutParams(mLp);

            GlideUtils.loadRoundedCorners(item.getPic(),mIvPic, 4.0F,R.mipmap.ic_maotai);
        }else{
            Glide.with(getContext()).load(item.getPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int mHideH;
                    int mWidth1 = resource.getIntrinsicWidth();
                    int mHeigth1 = resource.getIntrinsicHeight();
                    /**
                     * 调整规则
                     * 宽>高 展示 4:3
                     * 宽=高 展示 1:1
                     * 宽<高 展示 3:4
                     */
                    if (mWidth1>mHeigth1){
                        // With mWidth 500, a wide image gets 375 and a tall one gets 666, since
                        // integer division truncates 2000/3.
                        mHideH=mWidth*3/4;
                    }else if (mWidth1==mHeigth1){
                        mHideH=mWidth;
                    }else{
                        mHideH=mWidth*4/3;
                    }
                    // Stored before the tag check so the size is cached even when this view has
                    // moved on to another item, letting the next bind take the fast path.
                    item.setPicH(mHideH);
                    item.setPicW(mWidth);
                    if (mIvPic.getTag(R.id.ivPic) != item) return;

                    LinearLayout.LayoutParams mLp=(LinearLayout.LayoutParams) mIvPic.getLayoutParams();
                    mLp.height=mHideH;
                    mLp.width=mWidth;
                    mIvPic.setLayoutParams(mLp);
                    GlideUtils.loadRoundedCorners(item.getPic(),mIvPic, 4.0F,R.mipmap.ic_maotai);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (mIvPic.getTag(R.id.ivPic) != item) return;
                    LinearLayout.LayoutParams mLp=(LinearLayout.LayoutParams) mIvPic.getLayoutParams();
                    mLp.height=mWidth;
                    mLp.width=mWidth;
                    item.setPicH(mWidth);
                    mIvPic.setLayoutParams(mLp);
                    mIvPic.setImageResource(R.mipmap.ic_maotai);
                }
            });
        }
    }

}
