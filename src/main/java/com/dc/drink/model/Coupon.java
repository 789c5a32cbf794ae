package com.dc.drink.model;

import java.io.Serializable;

/**
 * A coupon. Its fields come with the screens that read them.
 */
public class Coupon implements Serializable {
}
