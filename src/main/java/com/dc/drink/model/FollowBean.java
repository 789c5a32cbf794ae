package com.dc.drink.model;

/**
 * The follow state of a user after a change (event 21): userType 1 is a community user; position
 * is the row of the list the change was made from.
 */
public class FollowBean {
    public String userId;
    public int userType;
    public boolean follow;
    public int position;

    public FollowBean(String userId, int userType, boolean follow, int position) {
        this.userId = userId;
        this.userType = userType;
        this.follow = follow;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isFollow() {
        return follow;
    }

    public int getPosition() {
        return position;
    }
}
