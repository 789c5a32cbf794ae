package com.dc.drink.model;

/**
 * A feedback category the user picks: its id and title. selected is the pick on screen, not sent
 * by the server.
 */
public class Feedback {
    public String id;
    public String title;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
