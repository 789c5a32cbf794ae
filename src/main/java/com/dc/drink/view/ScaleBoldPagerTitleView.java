/*
 * Marks the selected tab title with fake-bold paint and a 1.1 scale on both axes, and resets both
 * when the tab is deselected.
 */
package com.dc.drink.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title that is bold and a little larger while its tab is selected.
 */
public class ScaleBoldPagerTitleView extends SimplePagerTitleView {
    private static final float SELECTED_SCALE = 1.1f;

    public ScaleBoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super runs first so the base title's own selected styling is applied, then bold and
        // scale are added on top.
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        setScaleX(SELECTED_SCALE);
        setScaleY(SELECTED_SCALE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        setScaleX(1f);
        setScaleY(1f);
    }
}
