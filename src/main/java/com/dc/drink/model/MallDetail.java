package com.dc.drink.model;

import java.io.Serializable;

/**
 * A picture of goods with its caption.
 */
public class MallDetail implements Serializable {
    public String img;
    public String tag;

    public String getImg() {
        return img;
    }

    public String getTag() {
        return tag;
    }
}
