/*
 * Holds one market or auction entry as a serializable bean with many public String fields, a few
 * int and long fields, and a getter and setter for each field. Several pairs are separate fields
 * with near-identical names, such as starttime and start_time, and no getter falls back from one
 * to the other. Only getZc_price substitutes a default. Two constructors exist, and toString
 * prints only the group of fields declared together first.
 */
package com.dc.drink.model;

import android.text.TextUtils;

import java.io.Serializable;

public class PmMarket implements Serializable {
    /**
     * Ten String fields declared in one statement; these are the only fields toString prints, and
     * the three-argument constructor fills three of them.
     */
    public String advprice, baseweight, curprice, cycleId,
            endtime, mode, src, startprice, starttime, year;
    public String title;
    public String goods_title;
    /**
     * start_time and starttime are different fields, as are end_time and endtime and start_price
     * and startprice; a value set through one is not seen through the other.
     */
    public String start_time;
    public String end_time;
    public int auction_status; //(判断当前拍卖品的拍卖状态-未开始：0，进行中：1，已结束：2)
    public int bid_count;
    /**
     * id is a String and is not part of the toString output.
     */
    public String id;
    /**
     * advprice1 and advprice2 are separate from advprice in the first group; each getter returns
     * only its own field.
     */
    public String advprice1;
    public String advprice2;
    public String hq_type;
    public String pic;
    public String sign;
    public String gede_price;
    public String goods_type;
    public String zc_price;
    /**
     * trend_price, trend_sign_price and trend_rate are Strings while trend is an int; nothing here
     * derives one from another.
     */
    public String trend_price;
    public String trend_sign_price;

    public int is_plt; //1类别为平台自发，2平台用户
    /**
     * countdown and tn_time are longs, stored and returned without any conversion here.
     */
    public long countdown;
    public long tn_time;
    public String shuxiang;
    public String sp;
    public String diffprice;
    public String degrees;
    public String ml;
    public String url;
    public String datetime;

    public String start_price;
    public String now_price;
    public String trend_rate;
    public int trend;//走势：上涨，下跌 平=0
    /**
     * An int here, so a missing count reads 0 and needs no text default.
     */
    public int weiguan_count;

    public int getWeiguan_count() {
        return weiguan_count;
    }

    public void setWeiguan_count(int weiguan_count) {
        this.weiguan_count = weiguan_count;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getStart_price() {
        return start_price;
    }

    public void setStart_price(String start_price) {
        this.start_price = start_price;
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

    public int getAuction_status() {
        return auction_status;
    }

    public void setAuction_status(int auction_status) {
        this.auction_status = auction_status;
    }

    public int getBid_count() {
        return bid_count;
    }

    public void setBid_count(int bid_count) {
        this.bid_count = bid_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvprice1() {
        return advprice1;
    }

    public void setAdvprice1(String advprice1) {
        this.advprice1 = advprice1;
    }

    public String getAdvprice2() {
        return advprice2;
    }

    public void setAdvprice2(String advprice2) {
        this.advprice2 = advprice2;
    }

    public String getHq_type() {
        return hq_type;
    }

    public void setHq_type(String hq_type) {
        this.hq_type = hq_type;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getTrend_price() {
        return trend_price;
    }

    public void setTrend_price(String trend_price) {
        this.trend_price = trend_price;
    }

    public String getTrend_sign_price() {
        return trend_sign_price;
    }

    public void setTrend_sign_price(String trend_sign_price) {
        this.trend_sign_price = trend_sign_price;
    }

    public int getIs_plt() {
        return is_plt;
    }

    public void setIs_plt(int is_plt) {
        this.is_plt = is_plt;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public long getTn_time() {
        return tn_time;
    }

    public void setTn_time(long tn_time) {
        this.tn_time = tn_time;
    }

    public String getShuxiang() {
        return shuxiang;
    }

    public void setShuxiang(String shuxiang) {
        this.shuxiang = shuxiang;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getDiffprice() {
        return diffprice;
    }

    public void setDiffprice(String diffprice) {
        this.diffprice = diffprice;
    }

    public String getZc_price() {
        // Null or empty zc_price comes back as "0", so callers can parse it as a number; any other
        // text, even spaces, is returned unchanged and may fail to parse.
        return TextUtils.isEmpty(zc_price) ? "0" : zc_price;
    }

    public void setZc_price(String zc_price) {
        this.zc_price = zc_price;
    }

    public String getDegrees() {
        return degrees;
    }

    public void setDegrees(String degrees) {
        this.degrees = degrees;
    }

    public String getMl() {
        return ml;
    }

    public void setMl(String ml) {
        this.ml = ml;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getGede_price() {
        return gede_price;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getTrend_rate() {
        return trend_rate;
    }

    public void setTrend_rate(String trend_rate) {
        this.trend_rate = trend_rate;
    }

    public int getTrend() {
        return trend;
    }

    public void setTrend(int trend) {
        this.trend = trend;
    }

    /**
     * This setter sits apart from getGede_price but writes the same field.
     */
    public void setGede_price(String gede_price) {
        this.gede_price = gede_price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPicH() {
        return picH;
    }

    public void setPicH(int picH) {
        this.picH = picH;
    }

    public int getPicW() {
        return picW;
    }

    public void setPicW(int picW) {
        this.picW = picW;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * 转换时需要用
     */
    public int picH = -1;
    /**
     * picH and picW start at -1, not 0, under both constructors, since field initializers run
     * before each constructor body wherever the fields appear in the class.
     */
    public int picW = -1;

    /**
     * Leaves every String field null, the numeric fields 0, and picH and picW at -1.
     */
    public PmMarket() {
    }

    public String getAdvprice() {
        return advprice;
    }

    public void setAdvprice(String advprice) {
        this.advprice = advprice;
    }

    public String getBaseweight() {
        return baseweight;
    }

    public void setBaseweight(String baseweight) {
        this.baseweight = baseweight;
    }

    public String getCurprice() {
        return curprice;
    }

    public void setCurprice(String curprice) {
        this.curprice = curprice;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getStartprice() {
        return startprice;
    }

    public void setStartprice(String startprice) {
        this.startprice = startprice;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }


    /**
     * Fills only advprice, mode and year; all other fields keep their defaults, so toString on
     * such an object shows null for the other seven fields of its group.
     */
    public PmMarket(String advprice, String mode, String year) {
        this.advprice = advprice;
        this.mode = mode;
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints the ten fields of the first declaration in order, each in single quotes, so a
        // null shows as 'null'; id, title and later-declared price fields such as now_price are
        // left out.
        return "PmMarket{" +
                "advprice='" + advprice + '\'' +
                ", baseweight='" + baseweight + '\'' +
                ", curprice='" + curprice + '\'' +
                ", cycleId='" + cycleId + '\'' +
                ", endtime='" + endtime + '\'' +
                ", mode='" + mode + '\'' +
                ", src='" + src + '\'' +
                ", startprice='" + startprice + '\'' +
                ", starttime='" + starttime + '\'' +
                ", year='" + year + '\'' +
                '}';
    }
}
