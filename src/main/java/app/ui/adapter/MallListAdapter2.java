/*
 * Binds items in a two-column grid of market listings whose picture heights vary with the
 * picture's shape. The first bind of an item loads its picture once to measure it. The bind then
 * picks a 3:4, 1:1 or 4:3 box and caches its height on the item, then loads the picture again with
 * rounded corners. Later binds reuse the cached height. The ImageView's tag holds the item it was
 * last bound to, so an answer that arrives after the view has been recycled does not resize or
 * repaint it.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.drink.utils.GlideUtils;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class MallListAdapter2 extends BaseQuickAdapter<PmMarket, BaseViewHolder> {
    public MallListAdapter2(@Nullable List<PmMarket> data) {
        super(R.layout.item_mall_list, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PmMarket item) {
        ImageView ivPic = holder.getView(R.id.ivPic);
        CardView layout = holder.getView(R.id.layout);
        // Marks which item this view now shows. Both Glide callbacks compare against this tag by
        // reference before touching the view.
        ivPic.setTag(R.id.ivPic, item);

        holder.setText(R.id.tvName, item.getTitle())
                .setText(R.id.tvYear, item.getYear())
                .setText(R.id.tvPrice, item.getCurprice());

        // Column width is half of the screen width less 20dp. For example, 1080px at density 3
        // gives (1080 - 60) / 2 = 510px.
        int width = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.SizeUtils.dp2px(20.0F)) / 2;
        LinearLayout.LayoutParams lp;
        // A cached height greater than 0 means the shape is already known, so the box is sized at
        // once and the picture is loaded a single time.
        if (item.getPicH() > 0) {
            lp = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
            lp.height = item.getPicH();
            lp.width = width;
            ivPic.setLayoutParams(lp);

            GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 4.0F, R.mipmap.ic_maotai);
        } else {
            // First visit: the drawable is fetched only to read its intrinsic size, and the view
            // is sized in the callback.
            Glide.with(getContext()).load(item.getPic()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    int intrinsicWidth = resource.getIntrinsicWidth();
                    int intrinsicHeight = resource.getIntrinsicHeight();
                    int height;
                    // With a width of 510: wider than tall gives 510 * 3 / 4 = 382 (integer
                    // division), square gives 510, and taller than wide gives 680.
                    if (intrinsicWidth > intrinsicHeight) {
                        //横向长
                        height = width * 3 / 4;
                    } else if (intrinsicWidth == intrinsicHeight) {
                        //正方形
                        height = width;
                    } else {
                        //纵向长
                        height = width * 4 / 3;
                    }
                    // Cached on the item before the tag check, so even if this view has moved on,
                    // the item's next bind takes the fast path.
                    item.setPicH(height);
                    item.setPicW(width);
                    // The view was rebound to another item while loading, so this result is only
                    // cached and not applied.
                    if (ivPic.getTag(R.id.ivPic) != item) {
                        return;
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
                    lp.height = height;
                    lp.width = width;
                    ivPic.setLayoutParams(lp);
                    GlideUtils.loadRoundedCorners(item.getPic(), ivPic, 4.0F, R.mipmap.ic_maotai);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure, a square box of the column width with the fallback image is
                    // used. That width is cached as the height, so later binds skip the measuring
                    // load.
                    super.onLoadFailed(errorDrawable);
                    if (ivPic.getTag(R.id.ivPic) != item) {
                        return;
                    }
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivPic.getLayoutParams();
                    lp.height = width;
                    lp.width = width;
                    item.setPicH(width);
                    ivPic.setLayoutParams(lp);
                    ivPic.setImageResource(R.mipmap.ic_maotai);
                }
            });
        }
    }
}
