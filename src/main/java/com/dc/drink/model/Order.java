package com.dc.drink.model;

import java.io.Serializable;
import java.util.List;

/**
 * An order to pay: its price and the seconds left to pay it; in the order list also its id, type
 * (0 plain, 1 group buy, 2 blind box), status (0 closed, 1 unpaid, 2 paid, 3 shipped, 4 done),
 * goods and totals, and the campaign state with its countdown.
 */
public class Order implements Serializable {
    public String price;
    public long time_expire;
    public String order_id;
    public int order_type;
    public int status;
    public int total_num;
    public String price_total;
    public long countdown;
    public List<OrderMall> goods_list;
    public StatusBean blind_info;
    public StatusBean group_info;

    public String getPrice() {
        return price;
    }

    public long getTime_expire() {
        return time_expire;
    }

    public void setTime_expire(long time_expire) {
        this.time_expire = time_expire;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal_num() {
        return total_num;
    }

    public String getPrice_total() {
        return price_total;
    }

    public long getCountdown() {
        return countdown;
    }

    public List<OrderMall> getGoods_list() {
        return goods_list;
    }

    public StatusBean getBlind_info() {
        return blind_info;
    }

    public StatusBean getGroup_info() {
        return group_info;
    }
}
