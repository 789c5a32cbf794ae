package com.dc.drink.model;

import java.io.Serializable;
import java.util.List;

/**
 * Why a sell order was cancelled. Its fields come with the screens that read them.
 */
public class CancelReason implements Serializable {
    public String reason_type;
    public String reason;
    public List<String> pic_bigs;

    public String getReason_type() {
        return reason_type;
    }

    public String getReason() {
        return reason;
    }

    public List<String> getPic_bigs() {
        return pic_bigs;
    }
}
