package com.dc.drink.model;

import java.io.Serializable;

/**
 * One entry of the wallet: sign "+" (money in) or "-" (money out), amount, title, time (tm), the
 * status shown (display), an icon, a tip, and the account (withdrawals) or goods (sales) it is about.
 */
public class VaultTransfer implements Serializable {
    public String id;
    public String sign;
    public String amount;
    public String title;
    public String tm;
    public String display;
    public String icon;
    public String tips;
    public String account;
    public String account_name;
    public String goods_title;

    public String getId() {
        return id;
    }

    public String getSign() {
        return sign;
    }

    public String getAmount() {
        return amount;
    }

    public String getTitle() {
        return title;
    }

    public String getTm() {
        return tm;
    }

    public String getDisplay() {
        return display;
    }

    public String getIcon() {
        return icon;
    }

    public String getTips() {
        return tips;
    }

    public String getAccount() {
        return account;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getGoods_title() {
        return goods_title;
    }
}
