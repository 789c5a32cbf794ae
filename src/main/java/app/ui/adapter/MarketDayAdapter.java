/*
 * Binds PmMarket rows in item_day_jl with the title, the current price and the price difference,
 * both prefixed with ¥. A source icon is chosen from src.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class MarketDayAdapter extends BaseQuickAdapter<PmMarket, BaseViewHolder> {

    public MarketDayAdapter(@Nullable List<PmMarket> data) {
        super(R.layout.item_day_jl, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PmMarket item) {
        helper.setText(R.id.tvName, item.getTitle());

        TextView tvNowPrice = helper.getView(R.id.tvNowPrice);
        TextView tvChange = helper.getView(R.id.tvChange);
        ImageView ivPic = helper.getView(R.id.ivPic);
        helper.getView(R.id.line);

        tvNowPrice.setText("¥"+item.getCurprice());
        // The difference gets the same ¥ prefix with no sign handling, so a value of -5 reads
        // "¥-5".
        tvChange.setText("¥"+item.getDiffprice());

        // An empty or null src shows icon_market_ali, "jd" shows icon_market_jd, and any other
        // source hides the icon. The isEmpty check must come first because equals on a null src
        // would throw.
        if(TextUtils.isEmpty(item.getSrc())){
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.mipmap.icon_market_ali);
        } else if(item.getSrc().equals("jd")){
            ivPic.setVisibility(View.VISIBLE);
            ivPic.setImageResource(R.mipmap.icon_market_jd);
        } else {
            ivPic.setVisibility(View.GONE);
        }
    }
}
