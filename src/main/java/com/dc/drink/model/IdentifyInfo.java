package com.dc.drink.model;

import java.io.Serializable;

/**
 * The result of an appraisal. Its fields come with the screens that read them.
 */
public class IdentifyInfo implements Serializable {
    public String result;

    public String getResult() {
        return result;
    }

    /** 1 genuine, 2 likely genuine, 3 likely fake, 4 fake. */
    public int type;
    public String display;

    public int getType() {
        return type;
    }

    public String getDisplay() {
        return display;
    }
}
