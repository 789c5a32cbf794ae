/*
 * One pickup day: its label, its time slots and whether the user has picked it on screen.
 */
package com.dc.drink.model;

import java.util.List;

/**
 * A pickup day and its time slots.
 */
public class SFday {
    public String display_tm;
    /**
     * Has no default, so it stays null unless set.
     */
    public List<SFtime> list;
    public boolean selected;

    public String getDisplay_tm() {
        return display_tm;
    }

    public List<SFtime> getList() {
        return list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
