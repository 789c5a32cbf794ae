package com.dc.drink.model;

/**
 * A row of the estimate or appraisal history: the request, its price (estimates) or result
 * (appraisals).
 */
public class EvaluateHistory {
    public String id;
    public String pic;
    public String createtime;
    public String goods_title;
    public String price;
    public String unit;
    public IdentifyInfo identify_result;

    public String getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public IdentifyInfo getIdentify_result() {
        return identify_result;
    }
}
