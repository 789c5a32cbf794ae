package com.dc.drink.model;

import java.io.Serializable;

/**
 * A goods or lot quoted in a market's detail: title (lots) or goods_title, picture, current price,
 * platform (plt: 9jiutong, jd, al), is_plt 1 self-run, is_seller 1 a platform seller.
 */
public class MarketGoods implements Serializable {
    public String title;
    public String goods_title;
    public String pic;
    public String curprice;
    public String plt;
    public int is_plt;
    public int is_seller;

    public String getTitle() {
        return title;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getPic() {
        return pic;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getPlt() {
        return plt;
    }

    public int getIs_plt() {
        return is_plt;
    }

    public int getIs_seller() {
        return is_seller;
    }
}
