package com.dc.drink.model;

import java.io.Serializable;

/**
 * One price of a quote on a day (tm, "yyyy-MM-dd"), or a day heading of a price list.
 */
public class Price implements Serializable {
    public String tm;
    public String advprice;

    public String getTm() {
        return tm;
    }

    public String getAdvprice() {
        return advprice;
    }
}
