package com.dc.drink.model;

import java.io.Serializable;

/**
 * Other prices shown beside a goods price. Its fields come with the screens that read them.
 */
public class OtherPrice implements Serializable {
}
