package com.dc.drink.model;

/**
 * A tip of a sell service: its picture (a resource), title and text.
 */
public class EvaluateTip {
    public int imgRes;
    public String title;
    public String info;

    public EvaluateTip(int imgRes, String title, String info) {
        this.imgRes = imgRes;
        this.title = title;
        this.info = info;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }
}
