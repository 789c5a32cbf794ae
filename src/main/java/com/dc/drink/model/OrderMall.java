package com.dc.drink.model;

import java.io.Serializable;

/**
 * A goods row of an order. Its fields come with the screens that read them.
 */
public class OrderMall implements Serializable {
}
