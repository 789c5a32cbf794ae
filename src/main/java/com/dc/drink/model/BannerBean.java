package com.dc.drink.model;

/**
 * One banner: a picture URL from the server (img), or a picture of the app (res) when img is empty.
 */
public class BannerBean {
    public String img;
    public int res;

    public BannerBean() {
    }

    public BannerBean(String img, int res) {
        this.img = img;
        this.res = res;
    }

    public String getImg() {
        return img;
    }

    public int getRes() {
        return res;
    }
}
