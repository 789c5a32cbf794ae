package com.dc.drink.model;

import java.io.Serializable;

/**
 * A step of a deposit's record: what happened (display), the amount, the account it went through
 * and when.
 */
public class DepositItem implements Serializable {
    public String display;
    public String price;
    public String pay_type;
    public String tm;

    public String getDisplay() {
        return display;
    }

    public String getPrice() {
        return price;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getTm() {
        return tm;
    }
}
