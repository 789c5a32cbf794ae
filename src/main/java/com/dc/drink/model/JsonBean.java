package com.dc.drink.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the region list (assets/province.json): its name and its cities, each with its
 * areas.
 */
public class JsonBean implements IPickerViewData {
    public String name;
    public List<CityBean> city;

    public List<CityBean> getCityList() {
        if (city == null) return new ArrayList<>();
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /** A city and its areas. */
    public static class CityBean {
        public String name;
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            if (area == null) return new ArrayList<>();
            return area;
        }
    }
}
