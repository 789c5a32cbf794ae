package com.dc.drink.model;

import java.io.Serializable;

/**
 * A lot the user took part in: the lot (goods_status 2 preview, 1 on auction, 3 ended;
 * goods_display its label), the prices, the user's deposit (deposit_status 1 paid, 3 returned)
 * and, once ended, whether the user won it (status "1") and paid for it (pay_status 1 paid, 2
 * timed out).
 */
public class AuctionHistory implements Serializable {
    public String auction_goods_id;
    public String goods_title;
    public String goods_year;
    public String pic;
    public int goods_status;
    public String goods_display;
    public String start_price;
    public String curprice;
    public String end_time;
    public String deposit;
    public int deposit_status;
    public String status;
    public int pay_status;

    public String getAuction_goods_id() {
        return auction_goods_id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_year() {
        return goods_year;
    }

    public String getPic() {
        return pic;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public String getGoods_display() {
        return goods_display;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getDeposit() {
        return deposit;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public String getStatus() {
        return status;
    }

    public int getPay_status() {
        return pay_status;
    }
}
