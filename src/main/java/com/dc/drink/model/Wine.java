package com.dc.drink.model;

import java.io.Serializable;

/**
 * A wine of the index lists: name, year, picture, prices (lot start, step and highest, platform
 * and current), and the picture size a grid measured for it (picW, picH; 0 until measured).
 */
public class Wine implements Serializable {
    public String wine_name;
    public String year;
    public String pic;
    public String start_price;
    public String step_price;
    public String up_price;
    public String platform_price;
    public String price;
    public int picW;
    public int picH;

    public String getWine_name() {
        return wine_name;
    }

    public String getYear() {
        return year;
    }

    public String getPic() {
        return pic;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getStep_price() {
        return step_price;
    }

    public String getUp_price() {
        return up_price;
    }

    public String getPlatform_price() {
        return platform_price;
    }

    public String getPrice() {
        return price;
    }

    public int getPicH() {
        return picH;
    }

    public void setPicH(int picH) {
        this.picH = picH;
    }

    public void setPicW(int picW) {
        this.picW = picW;
    }
}
