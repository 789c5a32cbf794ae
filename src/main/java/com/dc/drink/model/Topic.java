package com.dc.drink.model;

import java.io.Serializable;

/**
 * A community post. Its fields come with the screens that read them.
 */
public class Topic implements Serializable {
    public String id;
    public String tag_id;
    public String title;
    public String pic;

    public String getId() {
        return id;
    }

    public String getTag_id() {
        return tag_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }
}
