package com.dc.drink.model;

/**
 * A link of the about page: its title and the address of the web page it opens.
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
