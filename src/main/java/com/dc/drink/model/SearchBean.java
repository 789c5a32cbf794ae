package com.dc.drink.model;

import java.io.Serializable;

/**
 * A search word: one of my past searches or a word many people search for.
 */
public class SearchBean implements Serializable {
    public String word;

    public String getWord() {
        return word;
    }
}
