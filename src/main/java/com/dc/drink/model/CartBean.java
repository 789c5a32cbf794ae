package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart entries of one shop: the seller's name and picture, whether all its entries are
 * ticked ("1") and the entries.
 */
public class CartBean implements Serializable {
    public String nickname;
    public String pic;
    public String checked;
    public List<CartItem> list;

    public String getNickname() {
        return nickname;
    }

    public String getPic() {
        return pic;
    }

    public String getChecked() {
        return checked;
    }

    public List<CartItem> getList() {
        if (list == null) return new ArrayList<>();
        return list;
    }
}
