/*
 * Holds two string times, time and book_time, for one entry of Bean1499.time_info, with plain
 * getters and setters.
 */
package com.dc.drink.model;

public class BuyTime {
    public String time;
    public String book_time;

    public String getBook_time() {
        return book_time;
    }

    public void setBook_time(String book_time) {
        this.book_time = book_time;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
