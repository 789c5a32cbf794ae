package com.dc.drink.model;

/**
 * A tip the server sends back after a snap-up reminder is set.
 */
public class TransDetail {
    public String tips;

    public String getTips() {
        return tips;
    }
}
