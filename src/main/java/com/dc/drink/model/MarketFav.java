package com.dc.drink.model;

import java.io.Serializable;

/**
 * A favourite market item as a card: title, picture, heat and rise (each a value v with its label t)
 * and the share of users (gz, percent) who follow it.
 */
public class MarketFav implements Serializable {
    public String title;
    public String pic;
    public String gz;
    public Label hot;
    public Label trend;

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getGz() {
        return gz;
    }

    public Label getHot() {
        return hot;
    }

    public Label getTrend() {
        return trend;
    }

    public static class Label implements Serializable {
        public String v;
        public String t;

        public String getV() {
            return v;
        }

        public String getT() {
            return t;
        }
    }
}
