/*
 * Scroller that ignores the duration passed in and always scrolls for the duration field, 300 ms
 * unless changed, so every page change of a pager using it takes the same time.
 */
package com.dc.drink.utils.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * The pager's scroller with one fixed duration for every page change.
 */
public class FixedSpeedScroller extends Scroller {
    public int duration = 300;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
