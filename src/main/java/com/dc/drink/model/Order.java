package com.dc.drink.model;

import java.io.Serializable;

/**
 * An order to pay: its price and the seconds left to pay it.
 */
public class Order implements Serializable {
    public String price;
    public long time_expire;

    public String getPrice() {
        return price;
    }

    public long getTime_expire() {
        return time_expire;
    }
}
