/*
 * Holds the detail of one sell order: a coupon, an address, identify info, a price breakdown in
 * the nested PriceInfoBean and a list of SellOrderMsg entries, each as a public field with
 * accessors. getList and getPrice_info never return null; when their field is null they build and
 * return a fresh empty object without storing it. The other getters return the raw field, which
 * may be null for objects and 0 for status.
 */
package com.dc.drink.model;

import java.util.ArrayList;
import java.util.List;

public class SellOrderDetail {
    public Coupon coupon_info;
    public String sale_per;
    public AddressEntity address;
    public String goods_title;
    public String pic;
    public List<SellOrderMsg> list;
    public String id_display;
    /**
     * id_status is a String while status is an int, so the two are read and compared differently.
     */
    public String id_status;//鉴定状态
    public IdentifyInfo identify_info;
    public String jg;
    public PriceInfoBean price_info;
    public String sc;
    public String st;
    public int status;//流程状态
    public String sug_price;
    public String view;

    public Coupon getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(Coupon coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getSale_per() {
        return sale_per;
    }

    public void setSale_per(String sale_per) {
        this.sale_per = sale_per;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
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

    /**
     * Because the empty list is not saved into the field, anything a caller adds to it is lost:
     * getList().add(msg) on a null list leaves list still null, and the next call returns another
     * new, empty ArrayList.
     */
    public List<SellOrderMsg> getList() {
        if (list == null){
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through getList; passing
     * null brings back the empty-list fallback.
     */
    public void setList(List<SellOrderMsg> list) {
        this.list = list;
    }

    public String getId_display() {
        return id_display;
    }

    public void setId_display(String id_display) {
        this.id_display = id_display;
    }

    public String getId_status() {
        return id_status;
    }

    public void setId_status(String id_status) {
        this.id_status = id_status;
    }

    public IdentifyInfo getIdentify_info() {
        return identify_info;
    }

    public void setIdentify_info(IdentifyInfo identify_info) {
        this.identify_info = identify_info;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    /**
     * The fallback PriceInfoBean has all five amounts null, so getPrice_info().getPrice() avoids a
     * NullPointerException but still yields null; as with getList, changes made to the fallback
     * object are not kept.
     */
    public PriceInfoBean getPrice_info() {
        if (price_info == null){
            return new PriceInfoBean();
        }
        return price_info;
    }

    public void setPrice_info(PriceInfoBean price_info) {
        this.price_info = price_info;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSug_price() {
        return sug_price;
    }

    public void setSug_price(String sug_price) {
        this.sug_price = sug_price;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    /**
     * Static nested class, so it can be created on its own, as getPrice_info does; every amount is
     * a String and is returned without defaults.
     */
    public static class PriceInfoBean {
        public String back_price;
        public String commission;
        public String price;
        public String price_in;
        public String recover_price;

        public String getBack_price() {
            return back_price;
        }

        public void setBack_price(String back_price) {
            this.back_price = back_price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice_in() {
            return price_in;
        }

        public void setPrice_in(String price_in) {
            this.price_in = price_in;
        }

        public String getRecover_price() {
            return recover_price;
        }

        public void setRecover_price(String recover_price) {
            this.recover_price = recover_price;
        }
    }
}
