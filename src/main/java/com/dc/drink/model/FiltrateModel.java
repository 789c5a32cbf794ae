package com.dc.drink.model;

import java.io.Serializable;

/**
 * A chart filter of a wine type: volume (weight), year range and degrees.
 */
public class FiltrateModel implements Serializable {
    public String wine_type;
    public String weight;
    public String start_year;
    public String end_year;
    public String degrees;

    public String getWine_type() {
        return wine_type;
    }

    public String getWeight() {
        return weight;
    }

    public String getStart_year() {
        return start_year;
    }

    public String getEnd_year() {
        return end_year;
    }

    public String getDegrees() {
        return degrees;
    }
}
