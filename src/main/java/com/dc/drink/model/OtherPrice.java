package com.dc.drink.model;

import java.io.Serializable;

/**
 * Another price shown beside a goods price: its name and the price.
 */
public class OtherPrice implements Serializable {
    public String display;
    public String price;

    public String getDisplay() {
        return display;
    }

    public String getPrice() {
        return price;
    }
}
