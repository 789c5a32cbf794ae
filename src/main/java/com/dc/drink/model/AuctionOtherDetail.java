package com.dc.drink.model;

import java.io.Serializable;

/**
 * A lot of an outside auction (src "jd" or another site): its prices and trend, the suggested
 * bid, what a rival bids, year and weight, three scores, the seconds left (tn_time) and its page
 * at the source (url).
 */
public class AuctionOtherDetail implements Serializable {
    public String title;
    public String src;
    public String url;
    public String curprice;
    public String singleprice;
    public String advprice;
    public String diffprice;
    public String gd_price;
    public String gd_diif_price;
    public String trend_rate;
    public int trend;
    public String year;
    public String baseweight;
    public double score;
    public String mpl;
    public double sc;
    public long tn_time;

    public String getTitle() {
        return title;
    }

    public String getSrc() {
        return src;
    }

    public String getUrl() {
        return url;
    }

    public String getCurprice() {
        return curprice;
    }

    public String getSingleprice() {
        return singleprice;
    }

    public String getAdvprice() {
        return advprice;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public String getGd_price() {
        return gd_price;
    }

    public String getGd_diif_price() {
        return gd_diif_price;
    }

    public String getTrend_rate() {
        return trend_rate;
    }

    public int getTrend() {
        return trend;
    }

    public String getYear() {
        return year;
    }

    public String getBaseweight() {
        return baseweight;
    }

    public double getScore() {
        return score;
    }

    public String getMpl() {
        return mpl;
    }

    public double getSc() {
        return sc;
    }

    public long getTn_time() {
        return tn_time;
    }
}
