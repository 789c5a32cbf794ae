/*
 * Binds news rows with the title, a text preview of the HTML content and the time. A picture is
 * shown on two of every three rows, chosen by list position.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.GlideUtils;
import com.dc.drink.utils.GlobalInfo;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class NewsListAdapter extends BaseQuickAdapter<NewsDetail, BaseViewHolder> {

    public NewsListAdapter(@Nullable List<NewsDetail> data) {
        super(R.layout.item_news_list, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, NewsDetail item) {
        // The content passes through GlobalInfo.delHTMLTag before display, so the preview shows
        // text rather than raw markup.
        helper.setText(R.id.tvTitle, item.getNews_title())
                .setText(R.id.tvContent, GlobalInfo.delHTMLTag(item.getContent()))
                .setText(R.id.tvTime, item.getCreatetime());
        // Positions 0, 3, 6 and so on hide the picture. The pattern follows list position, not
        // item content; the other rows load the item's picture.
        helper.setGone(R.id.ivPic, helper.getAdapterPosition() % 3 == 0);
        // Loading runs only for rows whose picture is shown, so hidden rows make no image request.
        if (helper.getAdapterPosition() % 3 != 0) {
            GlideUtils.loadRoundedCorners(item.getImg(), helper.getView(R.id.ivPic), 4f, R.drawable.shape_gray_bg_4dp);
        }
    }
}
