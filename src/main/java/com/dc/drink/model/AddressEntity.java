package com.dc.drink.model;

import java.io.Serializable;

/**
 * A delivery address. Its fields come with the screens that read them.
 */
public class AddressEntity implements Serializable {
}
