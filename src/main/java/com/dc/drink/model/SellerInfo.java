package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A seller's page: name, picture, joined text, signature, the counts of follows (gz), fans (fs),
 * favourites (sc), goods on sale (sm) and deals (jyl), whether the viewer follows them (gz_status
 * 1 not followed, 2 followed) and their goods.
 */
public class SellerInfo implements Serializable {
    public String nickname;
    public String pic;
    public String des;
    public String sign;
    public int gz;
    public int fs;
    public int sc;
    public int sm;
    public int jyl;
    public int gz_status;
    public List<Mall> goods_list;

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getDes() {
        return des;
    }

    public String getSign() {
        return sign;
    }

    public int getGz() {
        return gz;
    }

    public int getFs() {
        return fs;
    }

    public int getSc() {
        return sc;
    }

    public int getSm() {
        return sm;
    }

    public int getJyl() {
        return jyl;
    }

    public int getGz_status() {
        return gz_status;
    }

    public void setGz_status(int gz_status) {
        this.gz_status = gz_status;
    }

    public List<Mall> getGoods_list() {
        if (goods_list == null) return new ArrayList<>();
        return goods_list;
    }
}
