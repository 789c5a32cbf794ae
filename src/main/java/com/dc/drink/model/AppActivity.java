/*
 * Data holder for one item: a status, a countdown, participant figures, seller details, and
 * several product pictures and attributes. All fields are public, so callers can read them
 * directly or through the getters and setters, which mostly pass values straight through. The
 * status field is meant to hold one of the PIN_TYPE codes declared at the top, but nothing here
 * checks it. Only getPics and getJoin_user_pic turn a missing list into an empty one; every other
 * getter can return null or the int default 0.
 */
package com.dc.drink.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 藏家 - 上传的酒款列表
 */
public class AppActivity {

    /**
     * The five status codes run from 0 to 4. Because 0 is also the default of an unset int, an
     * object whose status was never assigned reads as PIN_TYPE_UN_START.
     */
    public static final int PIN_TYPE_UN_START = 0;    //未开始
    public static final int PIN_TYPE_DOING = 1;       //拼团中
    public static final int PIN_TYPE_WAITING = 2;     //待开奖
    public static final int PIN_TYPE_END = 3;         //已开奖
    public static final int PIN_TYPE_FAIL = 4;        //拼团失败


    public String id;
    public String goods_title;
    public String pic;
    /**
     * The price and the two people counts below are kept as strings. Any arithmetic or comparison
     * on them needs parsing, which this class does not do.
     */
    public String price;
    public String start_time;//开始时间
    public String end_time;
    public String p_num;//团购人数
    public String least_num;//起拍人数
    public int status;
    /**
     * Stored as given. The class does not decrement it or derive it from start_time or end_time.
     */
    public long countdown;
    /**
     * A plain count kept apart from join_user_pic. Nothing keeps the two in step, so the list may
     * be shorter or longer than this number.
     */
    public int join_user_num;
    public int luck;
    public int is_join;
    public String type_name;
    public String goods_year;
    public String goods_degrees;
    public String goods_ml;
    public String xiangxing;
    public String xiaci;
    public String pinxiang;
    public String peijian;
    public String goods_code;
    public String comments;
    /**
     * These three counters default to 0 when never set, and that default looks the same as a real
     * zero.
     */
    public int jiaoyiliang;
    public int shoucangliang;
    public int shoumaizhong;
    public String nickname;
    public String user_pic;
    public String pic_url;
    public String video_url;
    public String shoucang;
    public String pic_front;
    public String pic_back;
    public String pic_bottom;
    public String pic_top;
    public String pic_weight;
    public String pic_whole;
    public String pic_brand;
    public String pic_code;
    public String baogao;
    public String pinming;
    public String ml;
    public String year;
    public String jiagou;
    /**
     * Unlike pics and join_user_pic, this list has no empty-list fallback in its getter.
     */
    public List<MallDetail> pic_list;
    public String degrees;

    public String getDegrees() {
        return degrees;
    }

    public void setDegrees(String degrees) {
        this.degrees = degrees;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getBaogao() {
        return baogao;
    }

    public void setBaogao(String baogao) {
        this.baogao = baogao;
    }

    public String getPinming() {
        return pinming;
    }

    public void setPinming(String pinming) {
        this.pinming = pinming;
    }

    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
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

    public String user_des;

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

    /**
     * Optional list of picture strings; the field itself may stay null.
     */
    public List<String> pics;

    public List<String> getPics() {
        // When pics is null, this returns a new empty ArrayList on every call and does not store
        // it in the field. Adding to it therefore changes nothing: getPics().add(x) followed by
        // getPics() still yields an empty list. When pics is set, the stored list itself is
        // returned and changes to it are kept.
        return pics == null ? new ArrayList<>() : pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getP_num() {
        return p_num;
    }

    public void setP_num(String p_num) {
        this.p_num = p_num;
    }

    public String getLeast_num() {
        return least_num;
    }

    public void setLeast_num(String least_num) {
        this.least_num = least_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getJoin_user_num() {
        return join_user_num;
    }

    public void setJoin_user_num(int join_user_num) {
        this.join_user_num = join_user_num;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }

    /**
     * May be null, and the getter returns it unchanged.
     */
    public UserInfo group_head;

    public UserInfo getGroup_head() {
        return group_head;
    }

    public void setGroup_head(UserInfo group_head) {
        this.group_head = group_head;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getGoods_year() {
        return goods_year;
    }

    public void setGoods_year(String goods_year) {
        this.goods_year = goods_year;
    }

    public String getGoods_degrees() {
        return goods_degrees;
    }

    public void setGoods_degrees(String goods_degrees) {
        this.goods_degrees = goods_degrees;
    }

    public String getGoods_ml() {
        return goods_ml;
    }

    public void setGoods_ml(String goods_ml) {
        this.goods_ml = goods_ml;
    }

    public String getXiangxing() {
        return xiangxing;
    }

    public void setXiangxing(String xiangxing) {
        this.xiangxing = xiangxing;
    }

    public String getXiaci() {
        return xiaci;
    }

    public void setXiaci(String xiaci) {
        this.xiaci = xiaci;
    }

    public String getPinxiang() {
        return pinxiang;
    }

    public void setPinxiang(String pinxiang) {
        this.pinxiang = pinxiang;
    }

    public String getPeijian() {
        return peijian;
    }

    public void setPeijian(String peijian) {
        this.peijian = peijian;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getPic_front() {
        return pic_front;
    }

    public void setPic_front(String pic_front) {
        this.pic_front = pic_front;
    }

    public String getPic_back() {
        return pic_back;
    }

    public void setPic_back(String pic_back) {
        this.pic_back = pic_back;
    }

    public String getPic_bottom() {
        return pic_bottom;
    }

    public void setPic_bottom(String pic_bottom) {
        this.pic_bottom = pic_bottom;
    }

    public String getPic_top() {
        return pic_top;
    }

    public void setPic_top(String pic_top) {
        this.pic_top = pic_top;
    }

    public String getPic_weight() {
        return pic_weight;
    }

    public void setPic_weight(String pic_weight) {
        this.pic_weight = pic_weight;
    }

    public String getPic_whole() {
        return pic_whole;
    }

    public void setPic_whole(String pic_whole) {
        this.pic_whole = pic_whole;
    }

    public String getPic_brand() {
        return pic_brand;
    }

    public void setPic_brand(String pic_brand) {
        this.pic_brand = pic_brand;
    }

    public String getPic_code() {
        return pic_code;
    }

    public void setPic_code(String pic_code) {
        this.pic_code = pic_code;
    }

    /**
     * Participant list; the field may be null, so read it through the getter below for a safe
     * loop.
     */
    public List<UserInfo> join_user_pic;

    public List<UserInfo> getJoin_user_pic() {
        // Same fallback as getPics: a fresh empty list when the field is null. Callers can iterate
        // without a null check, but items added to that fresh list are lost.
        return join_user_pic == null ? new ArrayList<>() : join_user_pic;
    }

    public void setJoin_user_pic(List<UserInfo> join_user_pic) {
        this.join_user_pic = join_user_pic;
    }

    public List<MallDetail> getPic_list() {
        // Can return null when pic_list was never set, so callers must check before iterating.
        return pic_list;
    }

    /**
     * Stores the given list by reference, so later changes to that list show through this object.
     */
    public void setPic_list(List<MallDetail> pic_list) {
        this.pic_list = pic_list;
    }
}
