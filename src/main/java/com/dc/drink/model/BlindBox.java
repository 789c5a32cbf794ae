package com.dc.drink.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A blind box as its detail page shows it. bind_status is the user's stage: 0 can buy, 1 deposit
 * paid, 2 balance to pay (order_id is the order), 3 balance paid, 4 sold out, 5 ended.
 */
public class BlindBox {
    public String id;
    public String goods_title;
    public String pic;
    public List<String> pics;
    public String price;
    public int bind_status;
    public String order_id;

    public String getPic() {
        return pic;
    }

    public List<String> getPics() {
        return pics == null ? new ArrayList<>() : pics;
    }

    public String getPrice() {
        return price;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getBind_status() {
        return bind_status;
    }

    public String getOrder_id() {
        return order_id;
    }
}
