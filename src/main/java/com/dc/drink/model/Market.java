package com.dc.drink.model;

import java.io.Serializable;
import java.util.List;

/**
 * A wine's quotes: its current price and change, and its price trends (one per year).
 */
public class Market implements Serializable {
    public String name;
    public String now_price;
    public String trend_rate;
    public int trend;
    public List<TrendBean> trend_list;

    public String getName() {
        return name;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getTrend_rate() {
        return trend_rate;
    }

    public int getTrend() {
        return trend;
    }

    public List<TrendBean> getTrend_list() {
        return trend_list;
    }

    /** A trend (title, year and its prices by day) or, in a card's sparkline, one price. */
    public static class TrendBean implements Serializable {
        public String title;
        public String year;
        public String advprice;
        public List<Price> list;

        public String getTitle() {
            return title;
        }

        public String getYear() {
            return year;
        }

        public String getAdvprice() {
            return advprice;
        }

        public List<Price> getList() {
            return list;
        }
    }
}
