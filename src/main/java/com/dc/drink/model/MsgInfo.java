package com.dc.drink.model;

/**
 * A notice to the user: its id, title, text (message) and the time it was sent.
 */
public class MsgInfo {
    public String id;
    public String title;
    public String message;
    public String createtime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatetime() {
        return createtime;
    }
}
