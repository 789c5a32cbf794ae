package com.dc.drink.model;

import java.io.Serializable;

/**
 * A receiving account for withdrawals: its type label (支付宝), account number and the holder's
 * real name.
 */
public class ReceiveAccount implements Serializable {
    public String id;
    public String type;
    public String account;
    public String name;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
