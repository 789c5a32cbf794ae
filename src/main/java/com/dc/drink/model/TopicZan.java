/*
 * Carries a topic id, an isZan flag, a zanNum count and a position, with plain accessors that add
 * no checks; nothing keeps zanNum in step with isZan when either is set.
 */
package com.dc.drink.model;

public class TopicZan {
    public String id;
    public boolean isZan;
    public int zanNum;
    public int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
