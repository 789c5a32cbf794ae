package com.dc.drink.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number texts as the screens show them.
 */
public class NumberUtils {

    /**
     * An amount as a whole number, its fraction dropped: "199.00" gives "199", "500.0" gives
     * "500". Empty or unreadable text gives "0".
     */
    public static String setFormateInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return "0";
        }
        try {
            return new BigDecimal(str.trim()).setScale(0, RoundingMode.DOWN).toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** True when the text is a plain decimal number ("12", "0.5", "12."); empty or null is not. */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+(\\.\\d*)?");
    }

    /** v1 + v2 as exact decimals, as plain text ("100.0" + "5" gives "105.0"). */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1.trim()).add(new BigDecimal(v2.trim())).toPlainString();
    }

    /** v1 - v2 as exact decimals, as plain text. */
    public static String sub(String v1, String v2) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).toPlainString();
    }

    /** v1 × v2 rounded half up to 2 decimals, as plain text ("100.0" × "0.05" gives "5.00"). */
    public static String mul(String v1, String v2) {
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
