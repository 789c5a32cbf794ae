package com.dc.drink.model;

import java.io.Serializable;

/**
 * An express company: the name shown and the code sent for it.
 */
public class ExpChose implements Serializable {
    public String display;
    public String type;

    public String getDisplay() {
        return display;
    }

    public String getType() {
        return type;
    }
}
