package com.dc.drink.utils.view;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Clickable spans of a text take their taps; a tap elsewhere on the text is left to the view's own
 * click and long-click listeners.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {
    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        if (widget.getLayout() == null) return false;
        int line = widget.getLayout().getLineForVertical(y);
        int off = widget.getLayout().getOffsetForHorizontal(line, x);
        if (buffer.getSpans(off, off, ClickableSpan.class).length == 0) return false;
        return super.onTouchEvent(widget, buffer, event);
    }
}
