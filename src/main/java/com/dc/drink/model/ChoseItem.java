package com.dc.drink.model;

import java.io.Serializable;

/**
 * An option of a wine filter (year, mode, degree, volume): the text shown and the value sent for
 * it. Its fields come with the screens that read them.
 */
public class ChoseItem implements Serializable {
    public String display;
    public String type;
    public boolean selected;
    /** The goods type a series option stands for (estimate series lists); null for other options. */
    public String goods_type;

    public ChoseItem(String display, String type) {
        this.display = display;
        this.type = type;
    }

    public String getDisplay() {
        return display;
    }

    public String getType() {
        return type;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The text a picker wheel shows for this option. */
    @Override
    public String toString() {
        return display;
    }
}
