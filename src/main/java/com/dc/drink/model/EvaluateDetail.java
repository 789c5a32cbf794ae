/*
 * Data holder for one evaluated item: price, title, pictures of several sides, an identify
 * description with an IdentifyInfo result, and a set of descriptive text fields. Five getters, for
 * piaodai, front_brand, back_brand, fengmo and bottle_body, replace a null or empty value with the
 * placeholder 未知 so it can be shown directly. getPic_list replaces a null list with an empty one.
 * Every other getter returns the field as stored, and because all fields are public, reading a
 * field directly skips these fallbacks.
 */
package com.dc.drink.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetail {
    public String price;


    public String goods_title;


    public String pic_left;

    public String pic_front;    //正标
    public String pic_code; //防伪码
    public String pic_brand;  //品牌信息
    public String identify_des;
    /**
     * May be null, and the getter returns it unchanged, so callers must check before reading from
     * it.
     */
    public IdentifyInfo identify_result;
    public String jiubei;

    public String pic_back;
    public String pic_bottom;
    public String pic_right;
    public String pic_top;
    public String pic_weight;
    public String pic_whole;

    /**
     * Like unit and waibaozhuang below, xiaci and pinxiang have no placeholder in their getters
     * and can come back null.
     */
    public String xiaci;
    public String pinxiang;
    public String piaodai;
    public String front_brand;
    public String back_brand;
    public String fengmo;
    public String bottle_body;
    public String unit;
    public String waibaozhuang;

    public List<PicList> pic_list;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either gives 未知. A
     * string of spaces is not empty and is returned as is.
     */
    public String getPiaodai() {
        if(TextUtils.isEmpty(piaodai)){
            return "未知";
        }
        return piaodai;
    }

    public void setPiaodai(String piaodai) {
        this.piaodai = piaodai;
    }

    /**
     * Follows the same placeholder rule as getPiaodai.
     */
    public String getFront_brand() {
        if(TextUtils.isEmpty(front_brand)){
            return "未知";
        }
        return front_brand;
    }

    public void setFront_brand(String front_brand) {
        this.front_brand = front_brand;
    }

    public String getBack_brand() {
        if(TextUtils.isEmpty(back_brand)){
            return "未知";
        }
        return back_brand;
    }

    public void setBack_brand(String back_brand) {
        this.back_brand = back_brand;
    }

    /**
     * Follows the same rule: a null or zero-length value gives 未知, and anything else is returned
     * unchanged.
     */
    public String getFengmo() {
        if(TextUtils.isEmpty(fengmo)){
            return "未知";
        }
        return fengmo;
    }

    public void setFengmo(String fengmo) {
        this.fengmo = fengmo;
    }

    /**
     * The last of the five getters with the 未知 placeholder.
     */
    public String getBottle_body() {
        if(TextUtils.isEmpty(bottle_body)){
            return "未知";
        }
        return bottle_body;
    }

    public void setBottle_body(String bottle_body) {
        this.bottle_body = bottle_body;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getIdentify_des() {
        return identify_des;
    }

    public void setIdentify_des(String identify_des) {
        this.identify_des = identify_des;
    }

    public IdentifyInfo getIdentify_result() {
        return identify_result;
    }

    public void setIdentify_result(IdentifyInfo identify_result) {
        this.identify_result = identify_result;
    }

    public String getJiubei() {
        return jiubei;
    }

    public void setJiubei(String jiubei) {
        this.jiubei = jiubei;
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

    public String getPic_front() {
        return pic_front;
    }

    public void setPic_front(String pic_front) {
        this.pic_front = pic_front;
    }

    public String getPic_left() {
        return pic_left;
    }

    public void setPic_left(String pic_left) {
        this.pic_left = pic_left;
    }

    public String getPic_right() {
        return pic_right;
    }

    public void setPic_right(String pic_right) {
        this.pic_right = pic_right;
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

    /**
     * Returned as stored, with no placeholder, unlike the five getters above.
     */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWaibaozhuang() {
        return waibaozhuang;
    }

    public void setWaibaozhuang(String waibaozhuang) {
        this.waibaozhuang = waibaozhuang;
    }

    public List<PicList> getPic_list() {
        // When pic_list is null, each call returns a new empty ArrayList that is not stored, so
        // adding to it has no lasting effect.
        return pic_list == null ? new ArrayList<>() : pic_list;
    }

    /**
     * Stores the list by reference. Passing null makes the getter fall back to an empty list
     * again.
     */
    public void setPic_list(List<PicList> pic_list) {
        this.pic_list = pic_list;
    }
}
