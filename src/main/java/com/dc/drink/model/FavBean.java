package com.dc.drink.model;

/**
 * A goods item the user liked or looked at: its id, titles, prices, picture and whether it is an
 * auction lot ("1").
 */
public class FavBean {
    public String goods_id;
    public String goods_title;
    public String title;
    public String curprice;
    public String price;
    public String pic;
    public String is_auction;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getTitle() {
        return title;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getPrice() {
        return price;
    }

    public String getPic() {
        return pic;
    }

    public String getIs_auction() {
        return is_auction;
    }
}
