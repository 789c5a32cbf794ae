package com.dc.drink.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A section title with the bar at its left, whose text is set as a plain string.
 */
public class TitleLeftArcTextView extends TitleLeftTextView {
    public TitleLeftArcTextView(Context context) {
        super(context);
    }

    public TitleLeftArcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextStr(String text) {
        setText(text);
    }
}
