/*
 * Groups four lists of ChoseItem options, named for year, modes, degrees and ml. The constructors
 * that take lists store them by reference. They also mark the first item of each non-null,
 * non-empty list as selected, which changes the caller's own items. The no-arg constructor and the
 * setters store lists without touching selection.
 */
package com.dc.drink.model;

import java.util.List;

public class ChoseBean {
    public List<ChoseItem> wine_year;
    public List<ChoseItem> wine_modes;
    public List<ChoseItem> wine_degrees;
    public List<ChoseItem> wine_ml;

    public ChoseBean() {

    }

    /**
     * Sets only year and modes, so degrees and ml stay null.
     */
    public ChoseBean(List<ChoseItem> wine_year, List<ChoseItem> wine_modes) {
        this.wine_year = wine_year;
        this.wine_modes = wine_modes;
        // The null and size checks skip a missing or empty list instead of failing on get(0). The
        // selection of other items is left alone, so an item already selected further down stays
        // selected alongside the first.
        if (wine_year != null && wine_year.size() > 0) {
            wine_year.get(0).setSelected(true);
        }
        if (wine_modes != null && wine_modes.size() > 0) {
            wine_modes.get(0).setSelected(true);
        }
    }

    /**
     * Applies the same first-item selection as the two-list constructor, to all four lists.
     */
    public ChoseBean(List<ChoseItem> wine_year, List<ChoseItem> wine_modes, List<ChoseItem> wine_degrees, List<ChoseItem> wine_ml) {
        this.wine_year = wine_year;
        this.wine_modes = wine_modes;
        this.wine_degrees = wine_degrees;
        this.wine_ml = wine_ml;

        if (wine_year != null && wine_year.size() > 0) {
            wine_year.get(0).setSelected(true);
        }
        if (wine_modes != null && wine_modes.size() > 0) {
            wine_modes.get(0).setSelected(true);
        }
        if (wine_degrees != null && wine_degrees.size() > 0) {
            wine_degrees.get(0).setSelected(true);
        }
        if (wine_ml != null && wine_ml.size() > 0) {
            wine_ml.get(0).setSelected(true);
        }
    }

    public List<ChoseItem> getWine_year() {
        return wine_year;
    }

    public void setWine_year(List<ChoseItem> wine_year) {
        this.wine_year = wine_year;
    }

    public List<ChoseItem> getWine_modes() {
        return wine_modes;
    }

    public void setWine_modes(List<ChoseItem> wine_modes) {
        this.wine_modes = wine_modes;
    }

    public List<ChoseItem> getWine_degrees() {
        return wine_degrees;
    }

    public void setWine_degrees(List<ChoseItem> wine_degrees) {
        this.wine_degrees = wine_degrees;
    }

    public List<ChoseItem> getWine_ml() {
        return wine_ml;
    }

    public void setWine_ml(List<ChoseItem> wine_ml) {
        this.wine_ml = wine_ml;
    }
}
