package com.dc.drink.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.jiuchengjiu.R;

import g.g.a.d.t;

/**
 * Each show*Price method appends the older price only when isDiscount holds, so any parse failure
 * there also escapes from these methods.
 */
public class PriceUtils {
    public static void showPrice(TextView tvPrice, String price, String oldPrice) {
        // An empty or null price shows "--" in place of both the price and the older price, and
        // isDiscount is not consulted.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .a("¥ ").G(t.a(R.color.color_333)).t().E(12, true)
                    .a("--").G(t.a(R.color.color_333)).t().E(16, true)
                    .p());
        } else {
            // The price and oldPrice strings are shown exactly as given, with no formatting or
            // rounding.
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.color_333)).t().E(12, true)
                        .a(price).G(t.a(R.color.color_333)).t().E(16, true)
                        .a(" ¥").G(t.a(R.color.color_999)).E(10, true).R()
                        .a(oldPrice).G(t.a(R.color.color_999)).E(12, true).R()
                        .p());
            } else {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.color_333)).t().E(12, true)
                        .a(price).G(t.a(R.color.color_333)).t().E(16, true)
                        .p());
            }
        }
    }

    public static void showYellowPrice(TextView tvPrice, String price, String oldPrice) {
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .a("¥ ").G(t.a(R.color.app_theme_color)).t().E(12, true)
                    .a("--").G(t.a(R.color.app_theme_color)).t().E(16, true)
                    .p());
        } else {
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.app_theme_color)).t().E(12, true)
                        .a(price).G(t.a(R.color.app_theme_color)).t().E(16, true)
                        .a(" ¥").G(t.a(R.color.color_999)).E(10, true).R()
                        .a(oldPrice).G(t.a(R.color.color_999)).E(12, true).R()
                        .p());
            } else {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.app_theme_color)).t().E(12, true)
                        .a(price).G(t.a(R.color.app_theme_color)).t().E(16, true)
                        .p());
            }
        }
    }

    public static void showRedPrice(TextView tvPrice, String price, String oldPrice) {
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .a("¥ ").G(t.a(R.color.home_tab_red)).t().E(12, true)
                    .a("--").G(t.a(R.color.home_tab_red)).t().E(16, true)
                    .p());
        } else {
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.home_tab_red)).t().E(12, true)
                        .a(price).G(t.a(R.color.home_tab_red)).t().E(16, true)
                        .a(" ¥").G(t.a(R.color.color_999)).E(10, true).R()
                        .a(oldPrice).G(t.a(R.color.color_999)).E(12, true).R()
                        .p());
            } else {
                tvPrice.setText(new SpanUtils()
                        .a("¥ ").G(t.a(R.color.home_tab_red)).t().E(12, true)
                        .a(price).G(t.a(R.color.home_tab_red)).t().E(16, true)
                        .p());
            }
        }
    }

    /**
     * resColor goes where the other methods pass an R.color id. An empty price shows " - -", which
     * is spaced differently from the "--" used elsewhere.
     */
    public static void showListPrice4Color(TextView tvPrice, String price, int resColor) {
        if (TextUtils.isEmpty(price)) {
            price = " - -";
        }
        tvPrice.setText(new SpanUtils()
                .a("¥ ").G(t.a(resColor)).t().E(12, true)
                .a(price).G(t.a(resColor)).t().E(16, true)
                .p());
    }

    /**
     * This method has no discount branch and no older price; an empty price shows "--".
     */
    public static void showPriceDs(TextView tvPrice, String price) {
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        tvPrice.setText(new SpanUtils()
                .a("¥ ").G(t.a(R.color.color_999)).E(8, true)
                .a(price).G(t.a(R.color.color_999)).E(12, true)
                .p());
    }

    /**
     * 是否有优惠价格
     */
    public static boolean isDiscount(String price, String costPrice) {
        // A discount needs a non-empty costPrice that differs from price as text and parses to a
        // positive number. For example, ("99","99") is false, ("99","0") is false and ("99","120")
        // is true. price is never parsed, so ("120","99") is also true. ("99","99.0") is true
        // because the texts differ.
        if (TextUtils.isEmpty(costPrice)) {
            return false;
        }
        if (costPrice.equals(price)) {
            return false;
        }
        // A costPrice that is not numeric throws NumberFormatException here, and it is not caught.
        double cost = Double.parseDouble(costPrice);
        if (cost <= 0.0) {
            return false;
        }
        return true;
    }
}
