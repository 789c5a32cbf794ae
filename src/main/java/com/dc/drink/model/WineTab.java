/*
 * Serializable holder of three Strings, p_type, display and wine_type, with plain accessors; no
 * serialVersionUID is declared, so the computed default changes if the fields change.
 */
package com.dc.drink.model;

import java.io.Serializable;

public class WineTab implements Serializable {
    public String p_type;
    public String display;
    public String wine_type;

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getWine_type() {
        return wine_type;
    }

    public void setWine_type(String wine_type) {
        this.wine_type = wine_type;
    }
}
