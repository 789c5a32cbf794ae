/*
 * Draws an article row of view type 0: author avatar and nickname, title, time, comment and like
 * counts, an optional address, and then the text, one large image or an image grid. convert first
 * hides the image, grid and content views, then collects up to nine picture URLs and picks the
 * layout from their number. With no picture it shows the text content. With one picture it shows a
 * single image whose height is capped. With two or more it fills the RecyclerView with an
 * ArticleImageGridAdapter. Tapping the single image or a grid cell opens AllUtils.startImagePage,
 * with the provider's context cast to Activity.
 */
package app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.ArticleItem;
import com.dc.drink.model.PicList;
import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.view.RecycleGridDivider;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.util.ArrayList;
import java.util.List;

public class ArticleImageProvider2 extends BaseItemProvider<ArticleItem> {

    public boolean expanded = false;

    @Override
    public int getItemViewType() {
        // ArticleAdapter sends every item whose getArticleType returns 0 to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_article_image;
    }

    @Override
    public void convert(@NonNull BaseViewHolder viewHolder, ArticleItem item) {
        ImageView ivAvatar = viewHolder.getView(R.id.ivAvatar);
        TextView tvNickname = viewHolder.getView(R.id.tvNickname);
        TextView tvTitle = viewHolder.getView(R.id.tvTitle);
        TextView tvTime = viewHolder.getView(R.id.tvTime);
        TextView tvComment = viewHolder.getView(R.id.tvComment);
        TextView tvZan = viewHolder.getView(R.id.tvZan);
        TextView tvContent = viewHolder.getView(R.id.tvContent);
        TextView tvAddress = viewHolder.getView(R.id.tvAddress);
        GlideUtils.loadCircleCrop(item.getUser_pic(), ivAvatar, R.mipmap.ic_mine_head_man);
        tvNickname.setText(item.getNickname());
        tvTitle.setText(item.getTitle());
        tvTime.setText(item.getCreatetime());
        tvComment.setText(String.valueOf(item.getComment_num()));
        tvZan.setText(String.valueOf(item.getLike_num()));
        if (TextUtils.isEmpty(item.getAddress())) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }
        // Only a value of 1 counts as liked; the selected state lets the like view's background or
        // text color show it.
        if (item.getIs_like() == 1) {
            tvZan.setSelected(true);
        } else {
            tvZan.setSelected(false);
        }

        ImageView ivOne = viewHolder.getView(R.id.ivOne);
        RecyclerView recyclerView = viewHolder.getView(R.id.recyclerView);
        // Rows are reused, so each bind starts with all three content areas hidden, and the
        // branches below show only what they need.
        ivOne.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        tvContent.setVisibility(View.GONE);

        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();

        GridLayoutManager manager = null;

        List<String> picList = new ArrayList<>();
        // getPic_list must not be null, because size() is called on it directly.
        if (item.getPic_list().size() > 0) {
            for (PicList pic : item.getPic_list()) {
                picList.add(pic.getPic());
            }
            // At most nine pictures are shown
            if (picList.size() > 9) {
                // Keeps the first nine URLs; for example, 12 pictures become a nine-cell 3x3 grid.
                picList = picList.subList(0, 9);
            }
        }
        int picNum = picList.size();
        if (picNum == 0) {
            ivOne.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContent());
        } else if (picNum == 1) {
            ivOne.setVisibility(View.VISIBLE);
            // The width is the screen minus 32dp, and the height is 9/16 of that, using integer
            // division. For example, a 1080px screen at density 3 gives 1080 - 96 = 984, so the
            // height is 984 * 9 / 16 = 553px.
            int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16.0F + 16.0F);
            int height = width * 9 / 16;
            ivOne.setAdjustViewBounds(true);
            ivOne.setMaxHeight(height);
            // The cast needs ivOne's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) ivOne.getLayoutParams();
            ivLayoutParams.height = height;
            ivOne.setLayoutParams(ivLayoutParams);
            String url = picList.get(0);
            GlideUtils.loadRoundedCorners(url, ivOne, 5.0F, R.drawable.shape_gray_bg_4dp);
            ivOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context must be an Activity, or the cast throws.
                    AllUtils.startImagePage((Activity) ArticleImageProvider2.this.getContext(), item.getId(), url, ivOne, false);
                }
            });
        } else if (picNum == 2 || picNum == 4) {
            manager = new GridLayoutManager(getContext(), 2);
        } else if (picNum == 3) {
            manager = new GridLayoutManager(getContext(), 3);
        } else {
            manager = new GridLayoutManager(getContext(), 3);
        }
        // manager stays null only for zero or one picture, which the branches above already
        // handled.
        if (manager != null) {
            recyclerView.setVisibility(View.VISIBLE);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            RecycleGridDivider divider = new RecycleGridDivider(SizeUtils.dp2px(6.0F));
            // The RecyclerView is reused across binds, so the 6dp divider is added only when none
            // is present; otherwise the spacing would grow on every rebind.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(divider);
            }
            // A new grid adapter is made on each bind from the capped URL list and its size.
            ArticleImageGridAdapter gridAdapter = new ArticleImageGridAdapter(picList, picNum);
            recyclerView.setAdapter(gridAdapter);
            // An effectively final copy is needed so the anonymous listener can capture the list,
            // which may have been reassigned by subList.
            List<String> finalPicList = picList;
            gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    List<ImageView> imageViewList = new ArrayList<>();
                    // Collects each cell's ImageView by position, in the same order as the URLs,
                    // and passes them with the tapped index to the image page.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        imageViewList.add((ImageView) adapter.getViewByPosition(i, R.id.ivPic));
                    }
                    AllUtils.startImagePage((Activity) ArticleImageProvider2.this.getContext(), finalPicList, imageViewList, position, false, 11);
                }
            });
        } else {
            // Reached for zero or one picture, so the grid stays hidden.
            recyclerView.setVisibility(View.GONE);
        }
    }
}
