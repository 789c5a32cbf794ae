package com.dc.drink.model;

/**
 * The user's wallet: money that can be withdrawn, money still coming in (from orders not yet
 * completed) and the receiving account last used, if any.
 */
public class Wallet {
    public String avail_money;
    public String entry_money;
    public ReceiveAccount account;

    public String getAvail_money() {
        return avail_money;
    }

    public String getEntry_money() {
        return entry_money;
    }

    public ReceiveAccount getAccount() {
        return account;
    }
}
