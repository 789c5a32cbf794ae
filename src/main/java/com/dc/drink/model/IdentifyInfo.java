package com.dc.drink.model;

import java.io.Serializable;

/**
 * The result of an appraisal. Its fields come with the screens that read them.
 */
public class IdentifyInfo implements Serializable {
    public String result;

    public String getResult() {
        return result;
    }
}
