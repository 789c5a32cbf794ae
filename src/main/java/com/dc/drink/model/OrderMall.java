/*
 * A goods line of an order: goods id, name, picture, current and former price, quantity and stock
 * state. num is the only field with a setter, so the quantity can be changed on the object.
 */
package com.dc.drink.model;

import java.io.Serializable;

/**
 * A goods row of an order. out_status is 1 when the stock is short of num.
 */
public class OrderMall implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_pic;
    public String price;
    public String old_price;
    public int num;
    /**
     * Any value other than 1 counts as enough stock.
     */
    public int out_status;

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

    public int getNum() {
        return num;
    }

    /**
     * Any number is stored as given, including zero or a negative number.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getOut_status() {
        return out_status;
    }
}
