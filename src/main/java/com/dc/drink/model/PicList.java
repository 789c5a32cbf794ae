/*
 * Pairs a picture value with its title; the no-argument constructor leaves both null.
 */
package com.dc.drink.model;

public class PicList {
    public String pic;
    public String pic_title;

    public PicList() {
    }

    /**
     * Stores both arguments as given, without checks.
     */
    public PicList(String pic, String pic_title) {
        this.pic = pic;
        this.pic_title = pic_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic_title() {
        return pic_title;
    }

    public void setPic_title(String pic_title) {
        this.pic_title = pic_title;
    }
}
