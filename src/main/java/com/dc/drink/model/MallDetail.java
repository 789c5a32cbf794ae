package com.dc.drink.model;

import java.io.Serializable;

/**
 * A picture of goods. Its fields come with the screens that read them.
 */
public class MallDetail implements Serializable {
}
