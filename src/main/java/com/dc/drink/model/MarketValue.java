package com.dc.drink.model;

import java.io.Serializable;

/**
 * A value shown in a market row: its text and its colour (a colour int).
 */
public class MarketValue implements Serializable {
    public String title;
    public int color;

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
