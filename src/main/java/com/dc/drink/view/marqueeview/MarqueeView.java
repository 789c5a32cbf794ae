/*
 * Keeps text on one line and turns sideways marquee scrolling on or off by switching the ellipsize
 * mode and the selected state.
 */
package com.dc.drink.view.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line notice whose text scrolls sideways between startScroll and stopScroll.
 */
public class MarqueeView extends AppCompatTextView {

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // -1 repeats the scroll without end.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A TextView marquee runs only while the view is selected, hence setSelected alongside the
        // ellipsize mode.
        setSelected(true);
    }

    public void stopScroll() {
        setEllipsize(TextUtils.TruncateAt.END);
        setSelected(false);
    }
}
