/*
 * Item decoration that reserves size pixels below each row and paints that gap in the paint's
 * colour, across the list's width inside its left and right padding.
 */
package com.dc.drink.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal line of the given size and colour under each row of a vertical list.
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last row gets a gap too; size 0, the default, gives none.
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line fills the gap getItemOffsets left under each visible row, from its bottom
            // edge down size pixels.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + size, paint);
        }
    }
}
