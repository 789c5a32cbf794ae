package com.dc.drink.utils;

import com.dc.drink.model.UpdataPic;
import com.dc.jiuchengjiu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo slots of the sell forms, each a new list of empty slots (placeholder, name, and the
 * request parameter its URL is sent under).
 */
public class EvaluateUtils {

    /** A single bottle: its six sides and the bottle on the scale. */
    public static List<UpdataPic> getBottlePics() {
        List<UpdataPic> list = new ArrayList<>();
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "正面", "pic_front"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "背面", "pic_back"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "左侧", "pic_left"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "右侧", "pic_right"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "瓶盖", "pic_top"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "瓶底", "pic_bottom"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "称重", "pic_weight"));
        return list;
    }

    /** A sealed box: the whole box, its front, the anti-fake code and the brand label. */
    public static List<UpdataPic> getBoxPics() {
        List<UpdataPic> list = new ArrayList<>();
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "整箱", "pic_whole"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "正面", "pic_front"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "防伪码", "pic_code"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "品牌信息", "pic_brand"));
        return list;
    }

    /** A purchase cancelled over the wine: the bottle's front, back, cap and the problem part. */
    public static List<UpdataPic> getCancelRec() {
        List<UpdataPic> list = new ArrayList<>();
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "正面", "pic_front"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "背面", "pic_back"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "瓶盖", "pic_top"));
        list.add(new UpdataPic(R.mipmap.ic_pic_qpdt, "问题部位", "pic_whole"));
        return list;
    }

    /** The shop application: ID card front and back, business licence, storefront. */
    public static List<UpdataPic> getCreateMerchant() {
        List<UpdataPic> list = new ArrayList<>();
        list.add(new UpdataPic(R.drawable.shape_placeholder, "身份证正面照", "id_card_front"));
        list.add(new UpdataPic(R.drawable.shape_placeholder, "身份证反面照", "id_card_back"));
        list.add(new UpdataPic(R.drawable.shape_placeholder, "营业执照", "license"));
        list.add(new UpdataPic(R.drawable.shape_placeholder, "店铺门脸照", "shop_pic"));
        return list;
    }
}
