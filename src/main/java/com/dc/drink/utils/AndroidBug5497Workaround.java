package com.dc.drink.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Keeps a screen's content above the soft keyboard where the window doesn't resize for it (a
 * translucent status bar): the content's height follows the part of the window left visible.
 */
public class AndroidBug5497Workaround {
    private final View child;
    private final FrameLayout.LayoutParams params;
    private int usableHeightBefore;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = (FrameLayout.LayoutParams) child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightBefore) {
            return;
        }
        int fullHeight = child.getRootView().getHeight();
        int covered = fullHeight - usableHeight;
        // more than a quarter of the window covered: the keyboard is up
        params.height = covered > fullHeight / 4 ? fullHeight - covered : FrameLayout.LayoutParams.MATCH_PARENT;
        child.requestLayout();
        usableHeightBefore = usableHeight;
    }
}
