/*
 * Data holder for one entry with a name, a link, times, reminder settings and a list of BuyTime
 * slots. Its state comes from getS_status, which works it out from the start and is_set flags on
 * each call instead of reading the stored s_status. The other accessors pass fields straight
 * through, except getTime_info, which turns a missing list into an empty one.
 */
package com.dc.drink.model;

import java.util.ArrayList;
import java.util.List;

public class Bean1499 {

    /**
     * The three state codes returned by getS_status. Since 0 is not among them, the getter never
     * returns the int default.
     */
    public static final int TYPE_UN_SUBSCRIBE = 1;  //未预约
    public static final int TYPE_SUBSCRIBE = 2;     //已预约
    public static final int TYPE_DOING = 3;         //抢购中

    public String shop_id;
    public String gl;
    public String icon;
    public String name;
    public String link;
    public String time;
    public String qg_time;
    public String yy_time;
    public String bookurl;


    /**
     * Written by setS_status and public, but getS_status does not read it.
     */
    public int s_status;
    public boolean isSetting;
    public int start;
    public int is_set;
    public int book_status;
    public String remind_time1;
    public String remind_time2;
    public String remind_time3;
    public String book_times;
    public String call_time;


    public long countdown;
    /**
     * remind_num and remind_time are ints, while remind_time1 to remind_time3 above are strings.
     * The class does not relate them to each other.
     */
    public int remind_num;
    public int remind_time;
    public List<BuyTime> time_info;


    public List<BuyTime> getTime_info() {
        // Returns a new empty ArrayList on each call when time_info is null, so anything added to
        // that list is not kept.
        return time_info == null ? new ArrayList<>() : time_info;
    }

    public void setTime_info(List<BuyTime> time_info) {
        this.time_info = time_info;
    }

    public int getIs_set() {
        return is_set;
    }

    public void setIs_set(int is_set) {
        this.is_set = is_set;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    /**
     * Checks start first, so an entry reports TYPE_DOING even when is_set is also 1. Only the
     * exact value 1 counts for either flag. Examples: start 1 and is_set 1 gives 3; start 0 and
     * is_set 1 gives 2; start 2 and is_set 0 gives 1.
     */
    public int getS_status() {
        if (start == 1) {
            return TYPE_DOING;
        }
        if (is_set == 1) {
            return TYPE_SUBSCRIBE;
        }
        return TYPE_UN_SUBSCRIBE;

    }

    /**
     * Stores the value in s_status only. It does not change what getS_status returns, which
     * depends on start and is_set.
     */
    public void setS_status(int s_status) {
        this.s_status = s_status;
    }

    public String getQg_time() {
        return qg_time;
    }

    public void setQg_time(String qg_time) {
        this.qg_time = qg_time;
    }

    public String getYy_time() {
        return yy_time;
    }

    public void setYy_time(String yy_time) {
        this.yy_time = yy_time;
    }

    public int getRemind_num() {
        return remind_num;
    }

    public void setRemind_num(int remind_num) {
        this.remind_num = remind_num;
    }

    public String getRemind_time1() {
        return remind_time1;
    }

    public void setRemind_time1(String remind_time1) {
        this.remind_time1 = remind_time1;
    }

    public String getRemind_time2() {
        return remind_time2;
    }

    public void setRemind_time2(String remind_time2) {
        this.remind_time2 = remind_time2;
    }

    public String getRemind_time3() {
        return remind_time3;
    }

    public void setRemind_time3(String remind_time3) {
        this.remind_time3 = remind_time3;
    }

    public String getBook_times() {
        return book_times;
    }

    public void setBook_times(String book_times) {
        this.book_times = book_times;
    }

    public String getBookurl() {
        return bookurl;
    }

    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }

    public int getBook_status() {
        return book_status;
    }

    public void setBook_status(int book_status) {
        this.book_status = book_status;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public int getRemind_time() {
        return remind_time;
    }

    public void setRemind_time(int remind_time) {
        this.remind_time = remind_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
