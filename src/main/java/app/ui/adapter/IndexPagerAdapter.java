/*
 * Shows each page as a background resource plus an image resource, both taken straight from the
 * IndexPager item, so the item must carry resource ids rather than image URLs.
 */
package app.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.IndexPager;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class IndexPagerAdapter extends BaseQuickAdapter<IndexPager, BaseViewHolder> {
    public IndexPagerAdapter(@Nullable List<IndexPager> data) {
        super(R.layout.item_index_pager, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, IndexPager indexPager) {
        ConstraintLayout layout = baseViewHolder.getView(R.id.layout);
        ImageView ivPic = baseViewHolder.getView(R.id.ivPic);

        // setBackgroundResource accepts a color or drawable id, and an id of 0 clears the
        // background.
        layout.setBackgroundResource(indexPager.getColorRes());
        ivPic.setImageResource(indexPager.getImgRes());
    }
}
