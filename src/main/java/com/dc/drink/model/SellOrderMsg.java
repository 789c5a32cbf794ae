package com.dc.drink.model;

import java.io.Serializable;

/**
 * A progress message of a sell order. Its fields come with the screens that read them.
 */
public class SellOrderMsg implements Serializable {
    public String createtime;
    public String title;
    public String des;

    public String getCreatetime() {
        return createtime;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
