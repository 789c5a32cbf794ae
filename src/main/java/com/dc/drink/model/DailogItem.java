package com.dc.drink.model;

/**
 * A choice of a list dialog: the id reported when it is picked, its text and its text colour (a
 * colour resource).
 */
public class DailogItem {
    public int id;
    public String title;
    public int color;

    public DailogItem(int id, String title, int color) {
        this.id = id;
        this.title = title;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
