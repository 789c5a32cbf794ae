/*
 * Switches a tab title's typeface to the default bold one when selected and back to the default
 * when deselected.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that is bold while selected and plain otherwise.
 */
public class SimpleBoldPagerTitleView extends SimplePagerTitleView {

    public SimpleBoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // This replaces any typeface set on the view, not only its weight.
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
