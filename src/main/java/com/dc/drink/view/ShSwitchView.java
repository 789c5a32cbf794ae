/*
 * Draws a pill-shaped on/off switch and flips its state on each tap; setOn stores the state and
 * invalidates so onDraw repaints from it.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dc.jiuchengjiu.R;

/**
 * An on/off switch: a rounded track with a knob, in the theme colour when on. A tap flips it.
 */
public class ShSwitchView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> setOn(!on));
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        // A corner radius of h/2 makes the track a pill; the knob has radius h/2 - 2px and sits
        // h/2 from the left end when off or from the right end when on, so w=100, h=40 gives an
        // 18px knob centred at x=20 off or x=80 on.
        rect.set(0, 0, w, h);
        paint.setColor(getResources().getColor(on ? R.color.app_theme_color : R.color.color_ccc));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(getResources().getColor(R.color.white));
        float r = h / 2 - 2;
        canvas.drawCircle(on ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
