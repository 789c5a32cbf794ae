package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A deposit paid to take part in an auction: status 1 paid, 2 not yet returned, 3 returned; the
 * lot's title and picture, the amount, when, the payment method (pay_type 1 WeChat, 2 Alipay) and
 * account, and its record.
 */
public class Deposit implements Serializable {
    public String id;
    public String status;
    public String goods_title;
    public String pic;
    public String price;
    public String tm;
    public String pay_type;
    public String pay_account;
    public List<DepositItem> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getTm() {
        return tm;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_account() {
        return pay_account;
    }

    public List<DepositItem> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
