package com.dc.drink.model;

import java.util.List;

/**
 * A booked express pickup: its order, waybill number, pickup time and address and the goods sent.
 */
public class ExpOrderDetail {
    public String order_id;
    public String exp_num;
    public String exp_time;
    public AddressEntity address;
    public List<SellOrderStatus> goods_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getExp_num() {
        return exp_num;
    }

    public String getExp_time() {
        return exp_time;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public List<SellOrderStatus> getGoods_info() {
        return goods_info;
    }
}
