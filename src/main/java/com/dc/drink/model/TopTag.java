/*
 * Holds two Topic lists, p_data and c_data; both getters return a new empty ArrayList when the
 * field is null, without storing it, so items added to that returned list are lost.
 */
package com.dc.drink.model;

import java.util.ArrayList;
import java.util.List;

public class TopTag {
    public List<Topic> p_data;
    public List<Topic> c_data;

    public List<Topic> getP_data() {
        if (p_data == null){
            return new ArrayList<>();
        }
        return p_data;
    }

    public void setP_data(List<Topic> p_data) {
        this.p_data = p_data;
    }

    public List<Topic> getC_data() {
        if (c_data == null){
            return new ArrayList<>();
        }
        return c_data;
    }

    public void setC_data(List<Topic> c_data) {
        this.c_data = c_data;
    }
}
