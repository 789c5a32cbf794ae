package com.dc.drink.model;

/**
 * A reference price of a year: the price, how far it moved (trend, 0 when unchanged) and which
 * way (sign "+" or "-").
 */
public class FTprice {
    public String year;
    public String price;
    public int trend;
    public String sign;

    public String getYear() {
        return year;
    }

    public String getPrice() {
        return price;
    }

    public int getTrend() {
        return trend;
    }

    public String getSign() {
        return sign;
    }
}
