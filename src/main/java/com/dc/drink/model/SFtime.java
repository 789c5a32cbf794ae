package com.dc.drink.model;

/**
 * A pickup time slot: the text shown and the time sent for it.
 */
public class SFtime {
    public String display;
    public String datetime;
    public boolean selected;

    public String getDisplay() {
        return display;
    }

    public String getDatetime() {
        return datetime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
