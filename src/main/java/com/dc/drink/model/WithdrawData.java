package com.dc.drink.model;

import java.io.Serializable;

/**
 * The reply to a withdrawal request: the amount, a note on when it arrives and the account it
 * goes to.
 */
public class WithdrawData implements Serializable {
    public String amount;
    public String des;
    public ReceiveAccount account;

    public String getAmount() {
        return amount;
    }

    public String getDes() {
        return des;
    }

    public ReceiveAccount getAccount() {
        return account;
    }
}
