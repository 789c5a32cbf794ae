package com.dc.drink.model;

import java.io.Serializable;

/**
 * An option of a wine filter (year, mode, degree, volume). Its fields come with the screens that read them.
 */
public class ChoseItem implements Serializable {
    public boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
