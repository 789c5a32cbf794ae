/*
 * Holds one coupon of the user. It can travel between Android components either as a Serializable
 * or as a Parcelable. The Parcel constructor and writeToParcel handle the same nine fields in the
 * same order. The CREATOR field is what Android uses to rebuild Coupon objects and arrays from a
 * Parcel.
 */
package com.dc.drink.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A coupon of the user: its id, name, value, rule text and days. status is "1" usable, "2" used,
 * anything else expired; type "0" a mall coupon, another a recycling coupon. selected is the pick of
 * the coupon list on screen, not sent by the server.
 */
public class Coupon implements Serializable, Parcelable {
    public String coupon_id;
    public String name;
    public String value;
    public String des;
    public String start_day;
    public String end_day;
    public String status;
    public String type;
    public boolean selected;

    public Coupon() {
    }

    /**
     * The fields are read in exactly the order writeToParcel writes them. Changing one side
     * without the other shifts every later field.
     */
    protected Coupon(Parcel in) {
        coupon_id = in.readString();
        name = in.readString();
        value = in.readString();
        des = in.readString();
        start_day = in.readString();
        end_day = in.readString();
        status = in.readString();
        type = in.readString();
        // selected travels as one byte, and any nonzero byte reads back as true.
        selected = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel Coupon objects and arrays of
     * them.
     */
    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_id);
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(des);
        dest.writeString(start_day);
        dest.writeString(end_day);
        dest.writeString(status);
        dest.writeString(type);
        // This writes 1 or 0, which the constructor's nonzero test turns back into the boolean.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDes() {
        return des;
    }

    public String getStart_day() {
        return start_day;
    }

    public String getEnd_day() {
        return end_day;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
