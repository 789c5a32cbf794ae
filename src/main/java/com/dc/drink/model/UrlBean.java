package com.dc.drink.model;

/**
 * A page of the app's web content: its title and link.
 */
public class UrlBean {
    public String title;
    public String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
