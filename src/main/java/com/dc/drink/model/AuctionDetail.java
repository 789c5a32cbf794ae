/*
 * Holds one platform lot for its detail page, together with the viewer's own state. The list
 * getters never return null: each returns the stored list, or a new empty list when the field is
 * null. Prices are kept as strings, while status, countdown, counts and the viewer flags are
 * numbers.
 */
package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A platform lot as its detail page shows it: auction_status 1 not started, 2 on auction, 3
 * ended, with the seconds to the next change (countdown); prices and step; pictures, watchers and
 * bids; the goods' particulars; and what concerns the viewer: favourite (is_sc "1"), deposit paid
 * (deposit_status 1), won (is_winner 1) and paid (is_pay 1).
 */
public class AuctionDetail implements Serializable {
    public String id;
    public String goods_title;
    public int auction_status;
    /**
     * countdown is a long number of seconds until the next status change.
     */
    public long countdown;
    public String start_time;
    public String end_time;
    /**
     * start_price, curprice, step_price and deposit are strings and must be parsed before any
     * arithmetic, such as adding step_price to curprice.
     */
    public String start_price;
    public String curprice;
    public String step_price;
    public String deposit;
    public String pic;
    /**
     * pics and pic_list are two separate picture lists of the same element type, each with its own
     * null-safe getter.
     */
    public List<MallDetail> pics = new ArrayList<>();
    public List<MallDetail> pic_list = new ArrayList<>();
    public List<BidBean> weiguan = new ArrayList<>();
    /**
     * weiguan_count and bid_count are separate ints, set apart from the lists, and are not
     * computed from the list sizes here.
     */
    public int weiguan_count;
    public List<BidBean> bid_list = new ArrayList<>();
    public int bid_count;
    public String pinming;
    public String goods_year;
    public String goods_degrees;
    public String xiangxing;
    public String goods_ml;
    /**
     * is_sc is a String flag, unlike the int flags below, so compare it with "1" using equals.
     */
    public String is_sc;
    public int deposit_status;
    public String winner_name;
    public int is_winner;
    public int is_pay;

    public String getId() {
        return id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public int getAuction_status() {
        return auction_status;
    }

    public long getCountdown() {
        return countdown;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getStep_price() {
        return step_price;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getPic() {
        return pic;
    }

    public List<MallDetail> getPics() {
        // When the field is null, a fresh empty list is returned but not stored. Items added to it
        // are lost, and a second call returns another new list.
        return pics == null ? new ArrayList<>() : pics;
    }

    public List<MallDetail> getPic_list() {
        return pic_list == null ? new ArrayList<>() : pic_list;
    }

    public List<BidBean> getWeiguan() {
        return weiguan == null ? new ArrayList<>() : weiguan;
    }

    public int getWeiguan_count() {
        return weiguan_count;
    }

    public List<BidBean> getBid_list() {
        return bid_list == null ? new ArrayList<>() : bid_list;
    }

    public int getBid_count() {
        return bid_count;
    }

    public String getPinming() {
        return pinming;
    }

    public String getGoods_year() {
        return goods_year;
    }

    public String getGoods_degrees() {
        return goods_degrees;
    }

    public String getXiangxing() {
        return xiangxing;
    }

    public String getGoods_ml() {
        return goods_ml;
    }

    public String getIs_sc() {
        return is_sc;
    }

    public void setIs_sc(String is_sc) {
        this.is_sc = is_sc;
    }

    public int getDeposit_status() {
        return deposit_status;
    }

    public String getWinner_name() {
        return winner_name;
    }

    public int getIs_winner() {
        return is_winner;
    }

    public int getIs_pay() {
        return is_pay;
    }
}
