package com.dc.drink.model;

/**
 * The appraisal result of a sell order, as the result screen shows it: the goods, the verdict,
 * the aroma type, the appraiser's words and the status ("1" passed).
 */
public class JDresult {
    public String status;
    public String button_display;
    public String goods_title;
    public String type_name;
    public String goods_year;
    public String goods_degrees;
    public String goods_ml;
    public String result;
    public String pinxiang;
    public String des;
    public String pic;

    public String getStatus() {
        return status;
    }

    public String getButton_display() {
        return button_display;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getType_name() {
        return type_name;
    }

    public String getGoods_year() {
        return goods_year;
    }

    public String getGoods_degrees() {
        return goods_degrees;
    }

    public String getGoods_ml() {
        return goods_ml;
    }

    public String getResult() {
        return result;
    }

    public String getPinxiang() {
        return pinxiang;
    }

    public String getDes() {
        return des;
    }

    public String getPic() {
        return pic;
    }
}
