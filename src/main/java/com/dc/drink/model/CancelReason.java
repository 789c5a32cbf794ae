package com.dc.drink.model;

import java.io.Serializable;

/**
 * Why a sell order was cancelled. Its fields come with the screens that read them.
 */
public class CancelReason implements Serializable {
}
