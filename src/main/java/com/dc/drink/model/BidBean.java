package com.dc.drink.model;

import java.io.Serializable;

/**
 * A bid on a platform lot (also a watcher of the lot, of whom only the picture is shown): the
 * bidder's nickname and picture, the price bid, when, and what the bidder gains if the lot sells
 * at it.
 */
public class BidBean implements Serializable {
    public String nickname;
    public String pic;
    public String price;
    public String createtime;
    public String sb_price;

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getSb_price() {
        return sb_price;
    }
}
