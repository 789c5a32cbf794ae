package com.dc.drink.model;

/**
 * A question of the sell page's Q&A and its answer; selected (the answer shown) is kept on screen only.
 */
public class QaBean {
    public String qus;
    public String ans;
    public boolean selected;

    public String getQus() {
        return qus;
    }

    public String getAns() {
        return ans;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
