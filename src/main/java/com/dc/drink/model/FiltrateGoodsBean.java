package com.dc.drink.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of the mall's goods filter: goods types, degrees, volumes (ml) and conditions
 * (pinxiang). A list the server leaves out is empty.
 */
public class FiltrateGoodsBean implements Serializable {
    public List<ChoseItem> goods_type = new ArrayList<>();
    public List<ChoseItem> degrees = new ArrayList<>();
    public List<ChoseItem> ml = new ArrayList<>();
    public List<ChoseItem> pinxiang = new ArrayList<>();

    public List<ChoseItem> getGoods_type() {
        return goods_type == null ? new ArrayList<>() : goods_type;
    }

    public List<ChoseItem> getDegrees() {
        return degrees == null ? new ArrayList<>() : degrees;
    }

    public List<ChoseItem> getMl() {
        return ml == null ? new ArrayList<>() : ml;
    }

    public List<ChoseItem> getPinxiang() {
        return pinxiang == null ? new ArrayList<>() : pinxiang;
    }
}
