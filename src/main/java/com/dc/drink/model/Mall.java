/*
 * Holds one goods listing as a serializable bean: public fields for the item, its pictures, prices
 * kept as text, flags and the seller's profile, each paired with a getter and a setter. Most
 * accessors pass values straight through. A few getters replace null or empty values with
 * defaults, and getTitle falls back to goods_title. The inner classes Server and MallTag nest tag
 * lists under the server field. Because every field is public, direct reads skip those defaults.
 */
package com.dc.drink.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable, so each field's type must also be serializable for the whole object to
 * be written; the inner Server and MallTag classes implement it as well.
 */
public class Mall implements Serializable {
    public int goods_status;
    /**
     * Held as a long; this class only stores and returns it and never counts it down.
     */
    public long countdown;
    public int special;
    public int buy_num;
    /**
     * May be null; getPics hides that, but a direct read of this public field does not.
     */
    public List<String> pics;
    public String plt_display;
    public OtherPrice other_price;
    public String diffprice;
    public String weiguan_count;
    public String curprice;
    public String goods_title;
    public int is_auction;//(1：先后买品拍卖，2:老拍，3:新拍，0:买品)
    public int is_plt;//(1：是平台发布（不显示用户信息），0：用户发布（显示用户信息）)
    public String status_display;//(已上架或定时上架等)
    public String subtitle;//标题后面的字
    /**
     * Stored as a String although its values are numeric codes, so comparisons must use text such
     * as "1"; its getter returns null unchanged when unset.
     */
    public String goods_tag;//(1:可拍卖,2:不拍卖,3:可分享)
    /**
     * Also a String, unlike the int flags is_auction and is_plt, so an unset value reads as null
     * rather than "0".
     */
    public String is_sc; //：0：未收藏，1：已收藏
    public String pic_url;
    public String video_url;

    //用户的数据
    public String user_des;
    public String user_pic;
    public String nickname;
    /**
     * These three counts are ints, so a missing value reads as 0 rather than null.
     */
    public int jiaoyiliang; //交易量
    public int shoucangliang; //收藏量
    public int shoumaizhong;//售卖中

    /**
     * May be null; unlike the list getters, getServer returns it unchanged, so callers must check
     * it before calling getTag1 or getTag2.
     */
    public Server server;
    public List<MallDetail> pic_list;
    public String shoucang;
    public String jiagou;

    /**
     * An unset status reads as 0, which the listed codes treat as the first state.
     */
    public int status;//(0:售卖中,1:商品下架，2：释放下架)
    public String pinxiang;
    public String sellerid;
    public String pic;
    public String xiaci;
    public String peijian;
    public String is_plantform;
    public String xiangxing;
    public String ml;
    /**
     * Two title fields coexist; getTitle reads this one first and falls back to goods_title, while
     * getGoods_title never falls back to title.
     */
    public String title;
    public String year;
    public String degrees;
    public String goods_code;
    public String baogao;
    public String type_name;
    public String comments;
    /**
     * Prices in this class are Strings, so arithmetic on them needs parsing first, and the caller
     * must handle null or empty text.
     */
    public String price;
    public String id;
    public String createtime;
    public String num;
    public String pinming;
    public String old_price;
    public String goods_type;

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getSpecial() {
        return special;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public List<String> getPics() {
        // Returns a fresh empty list on each call when pics is null and does not store it, so
        // adding to that list leaves this Mall unchanged; use setPics to attach a list.
        if (pics == null) return new ArrayList<>();
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getPlt_display() {
        return plt_display;
    }

    public void setPlt_display(String plt_display) {
        this.plt_display = plt_display;
    }

    public OtherPrice getOther_price() {
        return other_price;
    }

    public void setOther_price(OtherPrice other_price) {
        this.other_price = other_price;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getWeiguan_count() {
        // TextUtils.isEmpty is true for both null and "", so either one yields "0"; text of only
        // spaces is not empty and comes back unchanged.
        if (TextUtils.isEmpty(weiguan_count)) return "0";
        return weiguan_count;
    }

    public void setWeiguan_count(String weiguan_count) {
        this.weiguan_count = weiguan_count;
    }

    public String getCurprice() {
        return curprice;
    }

    public void setCurprice(String curprice) {
        this.curprice = curprice;
    }

    public String getGoods_title() {
        // Null or empty becomes "", so callers can display or concatenate the result without a
        // null check.
        if (TextUtils.isEmpty(goods_title)) return "";
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public int getIs_auction() {
        return is_auction;
    }

    public void setIs_auction(int is_auction) {
        this.is_auction = is_auction;
    }

    public int getIs_plt() {
        return is_plt;
    }

    public void setIs_plt(int is_plt) {
        this.is_plt = is_plt;
    }

    public String getStatus_display() {
        return status_display;
    }

    public void setStatus_display(String status_display) {
        this.status_display = status_display;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getGoods_tag() {
        return goods_tag;
    }

    public void setGoods_tag(String goods_tag) {
        this.goods_tag = goods_tag;
    }

    public String getIs_sc() {
        return is_sc;
    }

    public void setIs_sc(String is_sc) {
        this.is_sc = is_sc;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getUser_des() {
        return user_des;
    }

    public void setUser_des(String user_des) {
        this.user_des = user_des;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getJiaoyiliang() {
        return jiaoyiliang;
    }

    public void setJiaoyiliang(int jiaoyiliang) {
        this.jiaoyiliang = jiaoyiliang;
    }

    public int getShoucangliang() {
        return shoucangliang;
    }

    public void setShoucangliang(int shoucangliang) {
        this.shoucangliang = shoucangliang;
    }

    public int getShoumaizhong() {
        return shoumaizhong;
    }

    public void setShoumaizhong(int shoumaizhong) {
        this.shoumaizhong = shoumaizhong;
    }

    public Server getServer() {
        return server;
    }

    public void setServer(Server server) {
        this.server = server;
    }

    public List<MallDetail> getPic_list() {
        // Same rule as getPics: a new empty list each time, never saved into pic_list.
        if (pic_list == null) return new ArrayList<>();
        return pic_list;
    }

    public void setPic_list(List<MallDetail> pic_list) {
        this.pic_list = pic_list;
    }

    public String getShoucang() {
        return shoucang;
    }

    public void setShoucang(String shoucang) {
        this.shoucang = shoucang;
    }

    public String getJiagou() {
        return jiagou;
    }

    public void setJiagou(String jiagou) {
        this.jiagou = jiagou;
    }

    /**
     * 0:全部
     * 1:置顶
     */
    public final static int TYPE_ALL = 0;
    public final static int TYPE_TOP = 1;
    /**
     * Every new Mall starts at TYPE_ALL; setType stores any int with no check against the two
     * constants.
     */
    public int type = TYPE_ALL;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getDegrees() {
        return degrees;
    }

    public void setDegrees(String degrees) {
        this.degrees = degrees;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_plantform() {
        return is_plantform;
    }

    public void setIs_plantform(String is_plantform) {
        this.is_plantform = is_plantform;
    }

    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getPeijian() {
        return peijian;
    }

    public void setPeijian(String peijian) {
        this.peijian = peijian;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPinming() {
        return pinming;
    }

    public void setPinming(String pinming) {
        this.pinming = pinming;
    }

    public String getPinxiang() {
        return pinxiang;
    }

    public void setPinxiang(String pinxiang) {
        this.pinxiang = pinxiang;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        // Prefers title, then goods_title, then "". With title null and goods_title "A" the result
        // is "A"; with title "B" it is "B" whatever goods_title holds; with both null or empty it
        // is "".
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(goods_title)) {
                return goods_title;
            }
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getXiaci() {
        return xiaci;
    }

    public void setXiaci(String xiaci) {
        this.xiaci = xiaci;
    }

    public String getXiangxing() {
        return xiangxing;
    }

    public void setXiangxing(String xiangxing) {
        this.xiangxing = xiangxing;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBaogao() {
        return baogao;
    }

    public void setBaogao(String baogao) {
        this.baogao = baogao;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing Mall (created as mall.new
     * Server()) and keeps a reference to it; serializing a Server therefore also writes that Mall.
     */
    public class Server implements Serializable {
        public List<MallTag> tag1;
        public List<MallTag> tag2;

        public List<MallTag> getTag1() {
            // Both tag getters return a new empty list when their field is null, without storing
            // it, so additions to that list are not kept.
            if (tag1 == null) return new ArrayList<>();
            return tag1;
        }

        public void setTag1(List<MallTag> tag1) {
            this.tag1 = tag1;
        }

        public List<MallTag> getTag2() {
            if (tag2 == null) return new ArrayList<>();
            return tag2;
        }

        public void setTag2(List<MallTag> tag2) {
            this.tag2 = tag2;
        }
    }

    /**
     * Also non-static: a MallTag needs an enclosing Mall and carries it along when serialized.
     */
    public class MallTag implements Serializable {
        public String txt;
        public String logo;

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
