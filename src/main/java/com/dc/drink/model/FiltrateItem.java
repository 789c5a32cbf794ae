package com.dc.drink.model;

import java.io.Serializable;

/**
 * An option of the lot filter. Its kind is the filter type its adapter is given: 1 a lot type
 * (type, type_name), 2 a volume (weight), 3 degrees (degrees), 4 an end time (end_time, shown as
 * end_time_name). getName is the text shown, getWine_type the value sent.
 */
public class FiltrateItem implements Serializable {
    public String type;
    public String type_name;
    public String weight;
    public String degrees;
    public String end_time;
    public String end_time_name;
    public boolean selected;

    public String getName(int filterType) {
        switch (filterType) {
            case 1:
                return type_name;
            case 2:
                return weight;
            case 3:
                return degrees;
            default:
                return end_time_name;
        }
    }

    public String getWine_type(int filterType) {
        switch (filterType) {
            case 1:
                return type;
            case 2:
                return weight;
            case 3:
                return degrees;
            default:
                return end_time;
        }
    }

    public String getWeight() {
        return weight;
    }

    public String getDegrees() {
        return degrees;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
