package com.dc.drink.model;

import java.io.Serializable;
import java.util.List;

/**
 * A question of the market-interest survey: its id, text and the answers to pick from.
 */
public class MarketQuestion implements Serializable {
    public String id;
    public String title;
    public List<String> options;
}
