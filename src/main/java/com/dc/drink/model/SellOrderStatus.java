package com.dc.drink.model;

/**
 * A goods entry of an express order.
 */
public class SellOrderStatus {
    public String pic;

    public String getPic() {
        return pic;
    }
}
