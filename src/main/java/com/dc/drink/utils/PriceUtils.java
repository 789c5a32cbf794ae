/*
 * Renders prices into a TextView as styled text built with SpanUtils. Each variant writes a "¥ "
 * prefix at 12sp and the amount at 16sp, both bold, with one color per method. If the price is
 * empty, a "--" placeholder takes the amount's place. The three two-price methods ask isDiscount
 * whether to add a grey, struck-through old price after the current one. showListPrice4Color and
 * showPriceDs show one price only and never call isDiscount.
 */
package com.dc.drink.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ColorUtils;

public class PriceUtils {
    /**
     * Uses color_333 for the current price and color_999 for the old price.
     */
    public static void showPrice(TextView tvPrice, String price, String oldPrice) {
        // TextUtils.isEmpty is true for both null and "", so either shows the placeholder and
        // oldPrice is never checked.
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(12, true)
                    .append("--").setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(16, true)
                    .create());
        } else {
            // Example: price "99" with oldPrice "129" renders "¥ 99 ¥129", where " ¥129" is grey,
            // smaller and struck through. With oldPrice "99", or empty, only "¥ 99" appears.
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(16, true)
                        .append(" ¥").setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(10, true).setStrikethrough()
                        .append(oldPrice).setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(12, true).setStrikethrough()
                        .create());
            } else {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.color_333)).setBold().setFontSize(16, true)
                        .create());
            }
        }
    }

    /**
     * Same layout and rules as showPrice, but the prefix, current price and placeholder use
     * app_theme_color. The struck-through old price stays color_999.
     */
    public static void showYellowPrice(TextView tvPrice, String price, String oldPrice) {
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(12, true)
                    .append("--").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(16, true)
                    .create());
        } else {
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(16, true)
                        .append(" ¥").setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(10, true).setStrikethrough()
                        .append(oldPrice).setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(12, true).setStrikethrough()
                        .create());
            } else {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.app_theme_color)).setBold().setFontSize(16, true)
                        .create());
            }
        }
    }

    /**
     * Same layout and rules as showPrice, with home_tab_red for the prefix, current price and
     * placeholder.
     */
    public static void showRedPrice(TextView tvPrice, String price, String oldPrice) {
        if (TextUtils.isEmpty(price)) {
            tvPrice.setText(new SpanUtils()
                    .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(12, true)
                    .append("--").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(16, true)
                    .create());
        } else {
            if (isDiscount(price, oldPrice)) {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(16, true)
                        .append(" ¥").setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(10, true).setStrikethrough()
                        .append(oldPrice).setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(12, true).setStrikethrough()
                        .create());
            } else {
                tvPrice.setText(new SpanUtils()
                        .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(12, true)
                        .append(price).setForegroundColor(ColorUtils.getColor(R.color.home_tab_red)).setBold().setFontSize(16, true)
                        .create());
            }
        }
    }

    /**
     * The caller passes a color resource id, which ColorUtils resolves for both spans. The
     * empty-price placeholder here is " - -" with spaces, unlike the "--" used by the other
     * methods.
     */
    public static void showListPrice4Color(TextView tvPrice, String price, int resColor) {
        if (TextUtils.isEmpty(price)) {
            price = " - -";
        }
        tvPrice.setText(new SpanUtils()
                .append("¥ ").setForegroundColor(ColorUtils.getColor(resColor)).setBold().setFontSize(12, true)
                .append(price).setForegroundColor(ColorUtils.getColor(resColor)).setBold().setFontSize(16, true)
                .create());
    }

    /**
     * Smaller and plainer than the others: grey color_999, no bold, 8sp symbol and 12sp amount,
     * with no old price.
     */
    public static void showPriceDs(TextView tvPrice, String price) {
        if (TextUtils.isEmpty(price)) {
            price = "--";
        }
        tvPrice.setText(new SpanUtils()
                .append("¥ ").setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(8, true)
                .append(price).setForegroundColor(ColorUtils.getColor(R.color.color_999)).setFontSize(12, true)
                .create());
    }

    /**
     * 是否有优惠价格
     */
    public static boolean isDiscount(String price, String costPrice) {
        // The empty check must come first, because the equals call on the next step would throw on
        // a null costPrice. A null price is fine, since equals(null) just returns false.
        if (TextUtils.isEmpty(costPrice)) {
            return false;
        }
        // This is a plain string comparison, so "100" against "100.0" is not treated as equal and
        // falls through to the numeric check.
        if (costPrice.equals(price)) {
            return false;
        }
        // A non-numeric costPrice makes parseDouble throw NumberFormatException, which propagates
        // to the show* caller. Example: price "80" with costPrice "100" returns true; costPrice
        // "0" or "-5" returns false.
        double cost = Double.parseDouble(costPrice);
        if (cost <= 0.0) {
            return false;
        }
        return true;
    }
}
