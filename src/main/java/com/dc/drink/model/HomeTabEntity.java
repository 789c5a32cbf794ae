package com.dc.drink.model;

import java.io.Serializable;

/**
 * A tab of a pager: its title and the type of list it shows.
 */
public class HomeTabEntity implements Serializable {
    public String tabTitle;
    public String news_type;

    public HomeTabEntity(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public HomeTabEntity(String tabTitle, String news_type) {
        this.tabTitle = tabTitle;
        this.news_type = news_type;
    }

    public HomeTabEntity(String tabTitle, int type) {
        this(tabTitle, String.valueOf(type));
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public String getNews_type() {
        return news_type;
    }
}
