/*
 * Holds one goods entry of the shopping cart: its cart id, goods id, name, picture, prices, tick
 * state and quantity. Only the tick state and the quantity can be changed through setters.
 */
package com.dc.drink.model;

import java.io.Serializable;

/**
 * One goods entry of the cart. checked is "1" when ticked, "0" when not.
 */
public class CartItem implements Serializable {
    public String shopping_id;
    public String goods_id;
    public String goods_name;
    public String goods_pic;
    /**
     * price and old_price are strings and must be parsed before any totals are computed.
     */
    public String price;
    public String old_price;
    /**
     * checked is a string, so compare it with "1" using equals, not a boolean test.
     */
    public String checked;
    public int num;

    public String getShopping_id() {
        return shopping_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public int getNum() {
        return num;
    }

    /**
     * setNum changes only this object's quantity and does no bounds check.
     */
    public void setNum(int num) {
        this.num = num;
    }
}
