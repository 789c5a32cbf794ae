/*
 * Renders a NewsDetail as a news row with title, tag-stripped description, time and an optional
 * picture. It serves view type 0 for a multi-type adapter. The row's top margin depends on its
 * adapter position.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.GlobalInfo;
import com.dc.jiuchengjiu.R;

import org.jetbrains.annotations.NotNull;
import com.blankj.utilcode.util.SizeUtils;

public class NewsListProvider extends BaseItemProvider<NewsDetail> {
    @Override
    public int getItemViewType() {
        // NewsMultiAdapter routes an item here when its getType returns 0.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_list;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsDetail item) {
        // The description is run through GlobalInfo.delHTMLTag before it is shown.
        helper.setText(R.id.tvTitle,item.getNews_title())
                .setText(R.id.tvContent, GlobalInfo.delHTMLTag(item.getDes()))
                .setText(R.id.tvTime,item.getCreatetime());
        // The picture view hides when the image string is null or empty. The load below runs only
        // otherwise, so rows without a picture make no request.
        helper.setGone(R.id.ivPic, TextUtils.isEmpty(item.getImg()));
        ImageView ivPic=helper.getView(R.id.ivPic);
        if(!TextUtils.isEmpty(item.getImg())){
            GlideUtils.loadRoundedCorners(item.getImg(),ivPic,4f,R.drawable.shape_gray_bg_4dp);
        }
        LinearLayout layout = helper.getView(R.id.layout);
        // The cast requires the row's root layout to be a direct child of a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Position 0 gets SizeUtils.dp2px(10f) as top margin and every other row gets
        // SizeUtils.dp2px(5f). It is set on every bind because holders are reused across positions.
        if(helper.getAdapterPosition()==0){
            layoutParams.topMargin = SizeUtils.dp2px(10f);
        }else{
            layoutParams.topMargin = SizeUtils.dp2px(5f);
        }
        layout.setLayoutParams(layoutParams);
    }
}
