/*
 * Holds one order as a serializable bean: type, status, money fields kept as text, timestamps, an
 * address and the list of goods. Accessors pass values through except two: getTotal_num turns 0
 * into 1 and getGoods_list turns null into an empty list. The public fields can also be read
 * directly, which skips both defaults.
 */
package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderTemp implements Serializable {
    public int order_type; //订单类型（ 0—普通，1—盲选团，2—团购）
    /**
     * blind_info and group_info share the StatusBean type; this class does not tie either one to
     * order_type, so either may be null for any type.
     */
    public StatusBean blind_info;
    /**
     * Money values in this class, from balance to goods_price, are Strings; none is parsed or
     * checked here, so callers handle null and malformed text.
     */
    public String balance;
    public String trans_price;
    public StatusBean group_info;
    public String order_id;
    public String yunfei;
    /**
     * A long, unlike createtime and paytime, which are kept as Strings.
     */
    public long time_expire;
    public String status_display;
    public String paytime;
    /**
     * status is an int code while status_display holds text; the class does not keep the two in
     * step.
     */
    public int status;
    public String coupon_value;
    public int is_invoice;
    public String createtime;
    public String price_total;
    public AddressEntity address;
    public List<OrderMall> goods_list;
    public String goods_price;
    public int total_num;

    public StatusBean getBlind_info() {
        return blind_info;
    }

    public void setBlind_info(StatusBean blind_info) {
        this.blind_info = blind_info;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getTrans_price() {
        return trans_price;
    }

    public void setTrans_price(String trans_price) {
        this.trans_price = trans_price;
    }

    public StatusBean getGroup_info() {
        return group_info;
    }

    public void setGroup_info(StatusBean group_info) {
        this.group_info = group_info;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }

    public int getTotal_num() {
        // Treats 0, including an unset field, as 1: total_num 0 returns 1 and 3 returns 3; a
        // negative value is returned unchanged.
        if (total_num == 0) return 1;
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getIs_invoice() {
        return is_invoice;
    }

    public void setIs_invoice(int is_invoice) {
        this.is_invoice = is_invoice;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
    }

    public List<OrderMall> getGoods_list() {
        // Returns a new empty list when goods_list is null without storing it, so items added to
        // the result are not kept.
        if (goods_list == null) return new ArrayList<>();
        return goods_list;
    }

    public void setGoods_list(List<OrderMall> goods_list) {
        this.goods_list = goods_list;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getPrice_total() {
        return price_total;
    }

    public void setPrice_total(String price_total) {
        this.price_total = price_total;
    }

    public String getYunfei() {
        return yunfei;
    }

    public void setYunfei(String yunfei) {
        this.yunfei = yunfei;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTime_expire() {
        return time_expire;
    }

    public void setTime_expire(long time_expire) {
        this.time_expire = time_expire;
    }

    public String getStatus_display() {
        return status_display;
    }

    public void setStatus_display(String status_display) {
        this.status_display = status_display;
    }
}
