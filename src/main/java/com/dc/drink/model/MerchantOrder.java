/*
 * Holds one order row for a merchant as plain public fields with matching getters and setters; no
 * getter changes or defaults a value, so nulls pass straight through.
 */
package com.dc.drink.model;

/**
 * Does not implement Serializable, so ObjectOutputStream rejects it with NotSerializableException,
 * unlike the other models here.
 */
public class MerchantOrder {
    public String goods_title;
    public String display;//(自提无需物流)
    public String reason_type;
    /**
     * A long, while status and the id fields are Strings, so an unset countdown reads 0 and unset
     * text reads null.
     */
    public long countdown;

    /**
     * The bid price is text; parse it before comparing or adding amounts.
     */
    public String bid_price;
    public String createtime;
    public String goods_pic;
    public String id;
    public String order_id;
    public String rec_goods_id;
    /**
     * Status is a String here, so compare it by content, for example with equals, rather than with
     * ==.
     */
    public String status;
    public String userid;

    public String getGoods_title() {
        return goods_title;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getReason_type() {
        return reason_type;
    }

    public void setReason_type(String reason_type) {
        this.reason_type = reason_type;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getBid_price() {
        return bid_price;
    }

    public void setBid_price(String bid_price) {
        this.bid_price = bid_price;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRec_goods_id() {
        return rec_goods_id;
    }

    public void setRec_goods_id(String rec_goods_id) {
        this.rec_goods_id = rec_goods_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
