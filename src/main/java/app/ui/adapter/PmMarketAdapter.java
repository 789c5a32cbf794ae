/*
 * Fills item_price rows with a market item's year, mode, degrees, ml, price and sp, using two
 * flags to change what shows. isSx adds shuxiang to the year text and hides the mode column. isVip
 * shows the layoutVip block.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dc.drink.model.PmMarket;
import com.dc.jiuchengjiu.R;

import java.util.List;

public class PmMarketAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PmMarket, BaseViewHolder> {

    /**
     * Both flags default to false when the one-argument constructor is used, and they are read
     * again on every bind.
     */
    public boolean isVip = false;
    public boolean isSx = false;

    public PmMarketAdapter(@org.jetbrains.annotations.Nullable List<PmMarket> data) {
        super(R.layout.item_price, data);
    }

    public PmMarketAdapter(@org.jetbrains.annotations.Nullable List<PmMarket> data, boolean isVip, boolean isSx) {
        super(R.layout.item_price, data);
        this.isVip = isVip;
        this.isSx = isSx;
    }

    @Override
    public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, PmMarket pmMarket) {
        String text1 = "";
        if (isSx) {
            text1 = pmMarket.getYear() + pmMarket.getShuxiang();
        } else {
            text1 = pmMarket.getYear();
        }
        baseViewHolder
                .setText(R.id.text1, text1)
                .setText(R.id.text2, pmMarket.getMode())
                .setText(R.id.text3, pmMarket.getDegrees() + "°")
                .setText(R.id.text4, "" + pmMarket.getMl())
                .setText(R.id.text5, "¥" + pmMarket.getAdvprice())
                .setText(R.id.text6, pmMarket.getSp());

        // text6 is filled with sp but hidden on every row. setGone with true hides a view, so
        // layoutVip appears only when isVip is true.
        baseViewHolder.setGone(R.id.text6, true);
        baseViewHolder.setGone(R.id.layoutVip, !isVip);
        baseViewHolder.setGone(R.id.text2, isSx);
    }
}
