package com.dc.drink.model;

import java.io.Serializable;

/**
 * An entry of the lot filters: a lot type (type, type_name) or a year (year).
 */
public class AuctionType implements Serializable {
    public String type;
    public String type_name;
    public String year;
    public boolean selected;

    /** The text of the entry in a row of kind showType: 1 the type row, 2 the year row. */
    public String getShowType(int showType) {
        return showType == 2 ? year : type_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
