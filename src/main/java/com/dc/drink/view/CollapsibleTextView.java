package com.dc.drink.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text shown at most five lines long, ending in an ellipsis when it is longer.
 */
public class CollapsibleTextView extends AppCompatTextView {
    public static final int MAX_LINES = 5;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(MAX_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setFullString(String text) {
        setText(text);
    }
}
