/*
 * Keeps one sell order as public, mutable fields with getter and setter pairs, plus the String
 * status codes it can be matched against. Most getters hand back the stored field unchanged, so
 * they may return null or an unset 0. Five getters (getPiaodai, getFront_brand, getBack_brand,
 * getFengmo, getBottle_body) instead replace a null or empty value with "未知" (unknown), so text
 * shown from them is never blank. Because the fields are public, code that reads them directly
 * skips that fallback and sees the raw value.
 */
package com.dc.drink.model;

import android.text.TextUtils;

import java.util.List;

public class SellOrder {

    /**
     * Status codes are Strings, so compare them with equals, not with == or by numeric order.
     * Their numeric values do not follow declaration order: TYPE_ONLINE_FAIL (22) follows "1",
     * TYPE_CHECK_FAIL (21) follows "5" and TYPE_SELL_BACK (20) follows "10".
     */
    public static final String TYPE_ONLINE_DOING = "0";
    public static final String TYPE_ONLINE_WAITING = "1";
    public static final String TYPE_ONLINE_FAIL = "22";
    /**
     * Codes can share a prefix, as "2" and "22" do, or "1" and "10" to "14", so a startsWith or
     * contains test would confuse TYPE_ONLINE_SUBSCRIBE with TYPE_ONLINE_FAIL; only full equality
     * tells them apart.
     */
    public static final String TYPE_ONLINE_SUBSCRIBE = "2";
    public static final String TYPE_SIGN = "3";
    public static final String TYPE_CHECK_ING = "4";
    public static final String TYPE_CHECK_SUCCESS = "5";
    public static final String TYPE_CHECK_FAIL = "21";
    public static final String TYPE_CHECK_DINGJIA = "6";//鉴定定价中
    public static final String TYPE_SELL_ING = "7";//售卖中
    public static final String TYPE_SELL_SEND_WAIT = "8"; //待发货
    public static final String TYPE_SELL_SEND_OUT = "9"; //已发货
    public static final String TYPE_SELL_FINISH = "10";//售卖结束
    public static final String TYPE_SELL_BACK = "20"; //退货
    public static final String TYPE_BACK_NO_PAY = "11"; //退货待付款
    public static final String TYPE_BACK_WAIT_SEND = "12"; //回收待发货
    public static final String TYPE_BACK_SENDED = "13"; // 回收已邮寄
    public static final String TYPE_BACK_FINISH = "14";



    /**
     * All fields start as null, 0 or false until assigned, and no setter in this class checks a
     * value against the status codes above.
     */
    public String id;
    public String pic;
    public String sc;
    public String st;
    public String goods_title;
    public String jg;
    /**
     * price, sug_price and price_in are Strings, so arithmetic needs parsing first;
     * Double.parseDouble throws NullPointerException on null and NumberFormatException on an empty
     * string, so check the value before parsing.
     */
    public String price;
    public String sug_price;
    public String price_in;
    public String view;
    /**
     * id_status and rec_status are Strings while recover_status, rec and bid_status are ints; if
     * an int one is matched against the String codes above, it first needs a conversion such as
     * String.valueOf(recover_status).
     */
    public String id_status;
    public String rec_status;
    public int recover_status;
    public String goods_code;
    public String goods_year;
    public String goods_degrees;
    public String goods_ml;
    public String unit;
    /**
     * lat and lng are kept as text, so turning them into numbers needs the same null and empty
     * checks as the prices.
     */
    public String lat;
    public String lng;
    public String front_brand;
    public String back_brand;


    /**
     * Of this group, only piaodai, fengmo and bottle_body have getters that fall back to "未知";
     * getWaibaozhuang and getFengtiao return the raw value, which may be null.
     */
    public String waibaozhuang;
    public String fengtiao;
    public String fengmo;
    public String piaodai;
    public String bottle_body;
    /**
     * The six side pictures and pic_code, pic_brand, pic_weight and pic_whole are independent
     * Strings; setting one leaves the others and goods_pic_list untouched.
     */
    public String pic_front;
    public String pic_back;
    public String pic_bottom;
    public String pic_top;
    public String pic_left;
    public String pic_right;


    public String num;
    public String jiubei;
    public String user_pic;
    public String source;
    public String createtime;
    public String bid_price;//竞价价格
    /**
     * getGoods_pic_list returns this reference as is, so it is null when never set and callers
     * must check before iterating, unlike SellOrderDetail.getList, which substitutes an empty
     * list.
     */
    public List<PicList> goods_pic_list;
    public String rec_name;
    public String rec_phone;
    public String address;
    public String userid;
    public String nickname;
    public int rec;
    public int bid_status;
    public CancelReason cancel_reason;
    public int is_bid;
    /**
     * countdown is a long, so values past the int range still fit; this class only stores it and
     * never decrements it.
     */
    public long countdown;//倒计时
    /**
     * isSelected defaults to false; its accessors are isSelected() and setSelected(boolean), the
     * boolean property pattern, rather than the snake_case names used elsewhere.
     */
    public boolean isSelected;
    public String pic_code;
    public String pic_brand;
    public String pic_weight;
    public String pic_whole;
    public String identify_info;
    public String display;
    public String rec_price;
    public String seller_phone;
    public String seller_name;

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both give "未知"; a string
     * of only spaces, such as " ", is not empty and is returned unchanged.
     */
    public String getPiaodai() {
        if (TextUtils.isEmpty(piaodai)){
            return "未知";
        }
        return piaodai;
    }

    /**
     * Stores the value as given: after setPiaodai(null) or setPiaodai("") the field stays null or
     * empty, and getPiaodai reports "未知".
     */
    public void setPiaodai(String piaodai) {
        this.piaodai = piaodai;
    }

    /**
     * Same fallback rule as getPiaodai: null or "" yields "未知", anything else is returned as
     * stored.
     */
    public String getFront_brand() {
        if (TextUtils.isEmpty(front_brand)){
            return "未知";
        }
        return front_brand;
    }

    public void setFront_brand(String front_brand) {
        this.front_brand = front_brand;
    }

    /**
     * Uses the same null-or-empty fallback to "未知" as getFront_brand.
     */
    public String getBack_brand() {
        if (TextUtils.isEmpty(back_brand)){
            return "未知";
        }
        return back_brand;
    }

    public void setBack_brand(String back_brand) {
        this.back_brand = back_brand;
    }

    /**
     * Same null-or-empty fallback to "未知" as getPiaodai.
     */
    public String getFengmo() {
        if (TextUtils.isEmpty(fengmo)){
            return "未知";
        }
        return fengmo;
    }

    public void setFengmo(String fengmo) {
        this.fengmo = fengmo;
    }

    /**
     * As with the other four fallback getters, a blank value and a literal "未知" look the same
     * through this method, so code that must know whether bottle_body was set has to read the
     * field directly.
     */
    public String getBottle_body() {
        if (TextUtils.isEmpty(bottle_body)){
            return "未知";
        }
        return bottle_body;
    }

    public void setBottle_body(String bottle_body) {
        this.bottle_body = bottle_body;
    }

    /**
     * Returns null when no cancel reason was assigned; unlike the text getters above, there is no
     * fallback object.
     */
    public CancelReason getCancel_reason() {
        return cancel_reason;
    }

    public void setCancel_reason(CancelReason cancel_reason) {
        this.cancel_reason = cancel_reason;
    }

    /**
     * bid_status, like the other int fields, reads 0 when never set, so 0 cannot tell an unset
     * value from a real status of 0.
     */
    public int getBid_status() {
        return bid_status;
    }

    public void setBid_status(int bid_status) {
        this.bid_status = bid_status;
    }

    public String getRec_price() {
        return rec_price;
    }

    public void setRec_price(String rec_price) {
        this.rec_price = rec_price;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getRec_status() {
        return rec_status;
    }

    public void setRec_status(String rec_status) {
        this.rec_status = rec_status;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public String getSeller_phone() {
        return seller_phone;
    }

    public void setSeller_phone(String seller_phone) {
        this.seller_phone = seller_phone;
    }

    public String getIdentify_info() {
        return identify_info;
    }

    public void setIdentify_info(String identify_info) {
        this.identify_info = identify_info;
    }


    public String getRec_name() {
        return rec_name;
    }

    public void setRec_name(String rec_name) {
        this.rec_name = rec_name;
    }

    public String getRec_phone() {
        return rec_phone;
    }

    public void setRec_phone(String rec_phone) {
        this.rec_phone = rec_phone;
    }

    public String getBid_price() {
        return bid_price;
    }

    public void setBid_price(String bid_price) {
        this.bid_price = bid_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIs_bid() {
        return is_bid;
    }

    public void setIs_bid(int is_bid) {
        this.is_bid = is_bid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public List<PicList> getGoods_pic_list() {
        return goods_pic_list;
    }

    public void setGoods_pic_list(List<PicList> goods_pic_list) {
        this.goods_pic_list = goods_pic_list;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getRecover_status() {
        return recover_status;
    }

    public void setRecover_status(int recover_status) {
        this.recover_status = recover_status;
    }

    public int getRec() {
        return rec;
    }

    public void setRec(int rec) {
        this.rec = rec;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getPrice_in() {
        return price_in;
    }

    public void setPrice_in(String price_in) {
        this.price_in = price_in;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }



    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the field isSelected; the parameter is named selected, so the assignment needs no
     * this qualifier.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getJiubei() {
        return jiubei;
    }

    public void setJiubei(String jiubei) {
        this.jiubei = jiubei;
    }
    public String getWaibaozhuang() {
        return waibaozhuang;
    }

    public void setWaibaozhuang(String waibaozhuang) {
        this.waibaozhuang = waibaozhuang;
    }

    public String getFengtiao() {
        return fengtiao;
    }

    public void setFengtiao(String fengtiao) {
        this.fengtiao = fengtiao;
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

    public String getPic_code() {
        return pic_code;
    }

    public void setPic_code(String pic_code) {
        this.pic_code = pic_code;
    }

    public String getPic_brand() {
        return pic_brand;
    }

    public void setPic_brand(String pic_brand) {
        this.pic_brand = pic_brand;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getId_status() {
        return id_status;
    }

    public void setId_status(String id_status) {
        this.id_status = id_status;
    }
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSug_price() {
        return sug_price;
    }

    public void setSug_price(String sug_price) {
        this.sug_price = sug_price;
    }

    /**
     * Returns goods_title, the same value as getGoods_title, with no fallback; it can be null and
     * changes whenever setGoods_title is called.
     */
    public String getGoodsName(){
        return goods_title;
    }
}
