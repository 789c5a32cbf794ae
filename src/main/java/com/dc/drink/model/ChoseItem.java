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
