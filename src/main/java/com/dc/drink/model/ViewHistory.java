package com.dc.drink.model;

import java.io.Serializable;

/**
 * A goods item I looked at lately: its title, price and picture.
 */
public class ViewHistory implements Serializable {
    public String goods_title;
    public String curprice;
    public String pic;

    public String getGoods_title() {
        return goods_title;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getPic() {
        return pic;
    }
}
