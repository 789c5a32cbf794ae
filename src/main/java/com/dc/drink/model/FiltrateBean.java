/*
 * Holds four lists of filter options and hands each one out through a getter that never returns
 * null. Each field starts as an empty list, but it can still be set to null later.
 */
package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of the lot filter: lot types, volumes, degrees and end times.
 */
public class FiltrateBean implements Serializable {
    public List<FiltrateItem> wine_mode = new ArrayList<>();
    public List<FiltrateItem> wine_weight = new ArrayList<>();
    public List<FiltrateItem> wine_degress = new ArrayList<>();
    public List<FiltrateItem> wine_end_time = new ArrayList<>();

    /**
     * If the field is null, a new empty list is returned but not stored, so adding to it leaves
     * the bean's field null.
     */
    public List<FiltrateItem> getWine_mode() {
        return wine_mode == null ? new ArrayList<>() : wine_mode;
    }

    public List<FiltrateItem> getWine_weight() {
        return wine_weight == null ? new ArrayList<>() : wine_weight;
    }

    public List<FiltrateItem> getWine_degress() {
        return wine_degress == null ? new ArrayList<>() : wine_degress;
    }

    public List<FiltrateItem> getWine_end_time() {
        return wine_end_time == null ? new ArrayList<>() : wine_end_time;
    }
}
