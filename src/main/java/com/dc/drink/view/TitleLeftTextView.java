/*
 * Draws a bold title with a small theme-colour bar at its left edge, inside extra left padding
 * that the constructor adds.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dc.jiuchengjiu.R;

/**
 * A section title: bold text with a short bar in the theme colour at its left.
 */
public class TitleLeftTextView extends AppCompatTextView {
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TitleLeftTextView(Context context) {
        this(context, null);
    }

    public TitleLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFakeBoldText(true);
        barPaint.setColor(context.getResources().getColor(R.color.app_theme_color));
        float density = context.getResources().getDisplayMetrics().density;
        // The extra 10dp of left padding keeps the text clear of the 3dp-wide bar.
        setPadding(getPaddingLeft() + (int) (10 * density), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float barHeight = 14 * density;
        // The bar is 14dp tall and vertically centred: at density 2 in a 60px-high view it spans x
        // 0–6 and y 16–44. It is drawn before super.onDraw so the text paints over it.
        float top = (getHeight() - barHeight) / 2;
        canvas.drawRect(0, top, 3 * density, top + barHeight, barPaint);
        super.onDraw(canvas);
    }
}
