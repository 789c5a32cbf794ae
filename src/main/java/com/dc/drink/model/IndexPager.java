package com.dc.drink.model;

import java.io.Serializable;

/**
 * A page of the onboarding pager: its picture and background colour resources.
 */
public class IndexPager implements Serializable {
    public int imgRes;
    public int colorRes;

    public int getImgRes() {
        return imgRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
