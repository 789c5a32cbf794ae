package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.NewsDetail;
import com.dc.drink.utils.GlobalInfo;
import com.dc.jiuchengjiu.R;

import g.i.a.d.a.f_2;
import n.c.a.d_2;
import n.c.a.e_2;

import java.util.List;

public class NewsListAdapter extends f_2<NewsDetail, BaseViewHolder> {

    public NewsListAdapter(@e_2 List<NewsDetail> data) {
        super(R.layout.item_news_list, data);
    }

    @Override
    public void I(@d_2 BaseViewHolder helper, NewsDetail item) {
        helper.setText(R.id.tvTitle, item.getNews_title())
                .setText(R.id.tvContent, GlobalInfo.delHTMLTag(item.getContent()))
                .setText(R.id.tvTime, item.getCreatetime());
        // Positions 0, 3, 6 and so on hide the picture. The pattern follows list position, not
        // item content.
        helper.setGone(R.id.ivPic, helper.getAdapterPosition() % 3 == 0);
    }
}
