/*
 * Builds MyCurveIndicator instances for MagicIndicator tab navigators in two sizes. Every call
 * returns a new indicator in MODE_EXACTLY, colored app_theme_color, with sizes converted from dp
 * to pixels.
 */
package com.dc.drink.utils;

import android.content.Context;

import com.dc.drink.view.MyCurveIndicator;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ColorUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class TabIndicatorUtils {

    /**
     * Larger variant: a 24dp-wide, 26dp-high line offset 3dp on the Y axis. The stroke width is
     * left at the indicator's own default.
     */
    public static IPagerIndicator getIndicatorCurve(Context context) {
        MyCurveIndicator indicator = new MyCurveIndicator(context);
        indicator.setMode(MyCurveIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 3.0));
        indicator.setLineHeight(SizeUtils.dp2px(26.0F));
        indicator.setLineWidth(SizeUtils.dp2px(24.0F));
        indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
        return indicator;
    }

    /**
     * Smaller variant: 17dp wide, 14dp high, with a 5dp Y offset. Only this variant sets an
     * explicit stroke width of 2dp.
     */
    public static IPagerIndicator getIndicatorCurveSmall(Context context) {
        MyCurveIndicator indicator = new MyCurveIndicator(context);
        indicator.setMode(MyCurveIndicator.MODE_EXACTLY);
        indicator.setYOffset(UIUtil.dip2px(context, 5.0));
        indicator.setLineHeight(SizeUtils.dp2px(14.0F));
        indicator.setLineWidth(SizeUtils.dp2px(17.0F));
        indicator.setStrokeWidth(SizeUtils.dp2px(2.0F));
        indicator.setColors(ColorUtils.getColor(R.color.app_theme_color));
        return indicator;
    }
}
