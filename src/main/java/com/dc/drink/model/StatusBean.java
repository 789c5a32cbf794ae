/*
 * Groups several int flags (blind_status, group_status, is_pay, luck, status) and a display
 * string, each with a plain getter and setter. It implements Serializable without declaring
 * serialVersionUID, so Java computes one from the class shape; adding or removing fields changes
 * it and stops earlier serialized copies from being read back.
 */
package com.dc.drink.model;

import java.io.Serializable;

public class StatusBean implements Serializable {
    public int blind_status;
    public int group_status;
    public int is_pay;
    public int luck;
    public int status;//获取当前状态
    public String display;

    public int getBlind_status() {
        return blind_status;
    }

    public void setBlind_status(int blind_status) {
        this.blind_status = blind_status;
    }

    public int getGroup_status() {
        return group_status;
    }

    public void setGroup_status(int group_status) {
        this.group_status = group_status;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
