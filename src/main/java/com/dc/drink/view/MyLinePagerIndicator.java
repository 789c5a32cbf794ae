package com.dc.drink.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab indicator of the mall's pagers: a bar with fully rounded ends under the selected title.
 */
public class MyLinePagerIndicator extends LinePagerIndicator {

    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void setLineHeight(float lineHeight) {
        super.setLineHeight(lineHeight);
        setRoundRadius(lineHeight / 2);
    }
}
