package com.dc.drink.utils;

import android.content.Context;

import com.dc.drink.view.MyCurveIndicator;
import com.dc.jiuchengjiu.R;

import g.g.a.d.d1;
import g.g.a.d.t;

import k.b.a.a.h.b;
import k.b.a.a.h.c.a.c_2;

public class TabIndicatorUtils {

    /**
     * Both indicators use mode 2 and the theme color. They differ in offset and size.
     */
    public static c_2 getIndicatorCurve(Context context) {
        MyCurveIndicator indicator = new MyCurveIndicator(context);
        indicator.setMode(2);
        indicator.setYOffset(b.a(context, 3.0));
        indicator.setLineHeight(d1.b(26.0F));
        indicator.setLineWidth(d1.b(24.0F));
        indicator.setColors(t.a(R.color.app_theme_color));
        return indicator;
    }

    public static c_2 getIndicatorCurveSmall(Context context) {
        MyCurveIndicator indicator = new MyCurveIndicator(context);
        indicator.setMode(2);
        indicator.setYOffset(b.a(context, 5.0));
        indicator.setLineHeight(d1.b(14.0F));
        indicator.setLineWidth(d1.b(17.0F));
        // Only the small variant sets a stroke width.
        indicator.setStrokeWidth(d1.b(2.0F));
        indicator.setColors(t.a(R.color.app_theme_color));
        return indicator;
    }
}
