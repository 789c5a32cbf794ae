package com.dc.drink.model;

import java.io.Serializable;

/**
 * A community post. Its fields come with the screens that read them.
 */
public class Topic implements Serializable {
}
