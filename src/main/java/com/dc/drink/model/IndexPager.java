package com.dc.drink.model;

import java.io.Serializable;

/**
 * A page of the onboarding pager: its picture and background colour resources.
 */
public class IndexPager implements Serializable {
    /** A picture URL; empty for the app's own pictures. */
    public String img;
    public int imgRes;
    public int colorRes;

    public IndexPager(String img, int imgRes, int colorRes) {
        this.img = img;
        this.imgRes = imgRes;
        this.colorRes = colorRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
