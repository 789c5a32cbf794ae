package com.dc.drink.model;

import java.util.List;

/**
 * A recent deal of the sell page: who sold (nickname, user_pic), when (tm), what and its pictures.
 */
public class OrderRecord {
    public String nickname;
    public String user_pic;
    public String tm;
    public String goods_title;
    public List<PicList> pic_list;

    public String getNickname() {
        return nickname;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getTm() {
        return tm;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public List<PicList> getPic_list() {
        return pic_list;
    }
}
