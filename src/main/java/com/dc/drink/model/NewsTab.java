package com.dc.drink.model;

import java.io.Serializable;

/**
 * A news category: its name and its news_type.
 */
public class NewsTab implements Serializable {
    public String name;
    public String news_type;

    public String getName() {
        return name;
    }

    public String getNews_type() {
        return news_type;
    }
}
