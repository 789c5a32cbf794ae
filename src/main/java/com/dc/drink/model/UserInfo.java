/*
 * Plain holder of user data: each getter returns its field unchanged and each setter stores the
 * value as given, with no defaults, checks or links between fields.
 */
package com.dc.drink.model;

public class UserInfo {
    /**
     * userid, follow_userid and id are three separate Strings; setting one never updates the
     * others.
     */
    public String userid;
    public String follow_userid;
    /**
     * fs_count is a String while fs_num is an int, and the two are set independently, so code that
     * reads both can see different values.
     */
    public String fs_count;//粉丝数量
    public int a_num;
    public int follow_num;
    public int fs_num;
    /**
     * is_follow, gz_status and gz_display are separate fields with no shared logic; an int left
     * unset reads 0.
     */
    public int is_follow; //是否关注
    public String sign;
    /**
     * user_pic and pic are both kept; setting one leaves the other as it was, so reading the other
     * afterwards returns its earlier value.
     */
    public String user_pic;
    /**
     * t_num and v_num, like a_num and follow_num, are ints that default to 0, so 0 cannot be told
     * apart from never set.
     */
    public int t_num;
    public int v_num;

    public String gz_display;
    public int gz_status;

    public String id;
    public String nickname;
    public String pic;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getFollow_userid() {
        return follow_userid;
    }

    public void setFollow_userid(String follow_userid) {
        this.follow_userid = follow_userid;
    }

    public String getFs_count() {
        return fs_count;
    }

    public void setFs_count(String fs_count) {
        this.fs_count = fs_count;
    }

    public int getA_num() {
        return a_num;
    }

    public void setA_num(int a_num) {
        this.a_num = a_num;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getFs_num() {
        return fs_num;
    }

    public void setFs_num(int fs_num) {
        this.fs_num = fs_num;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getT_num() {
        return t_num;
    }

    public void setT_num(int t_num) {
        this.t_num = t_num;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public int getV_num() {
        return v_num;
    }

    public void setV_num(int v_num) {
        this.v_num = v_num;
    }

    public String getGz_display() {
        return gz_display;
    }

    public void setGz_display(String gz_display) {
        this.gz_display = gz_display;
    }

    public int getGz_status() {
        return gz_status;
    }

    public void setGz_status(int gz_status) {
        this.gz_status = gz_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
