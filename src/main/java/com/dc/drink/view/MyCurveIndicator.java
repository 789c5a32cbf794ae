/*
 * Tab indicator for MagicIndicator's common navigator: it keeps the titles' position data it is
 * given, and on each pager scroll places a small arc's box between the current and next titles,
 * then redraws. Setter values take effect only on the next scroll or draw.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * A smile-shaped curve under the selected tab title, moving with the pager. Mode 2 gives it the
 * set line width; other modes follow the title's width.
 */
public class MyCurveIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private List<PositionData> positions;
    private int mode;
    private float yOffset;
    private float lineHeight;
    private float lineWidth;
    private float strokeWidth;

    public MyCurveIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; with none the paint gets 0, a fully transparent colour.
        paint.setColor(colors.length > 0 ? colors[0] : 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        // Indices are clamped to the last title, so at the last page it is both current and next.
        PositionData current = positions.get(Math.min(position, positions.size() - 1));
        PositionData next = positions.get(Math.min(position + 1, positions.size() - 1));
        float width = mode == MODE_EXACTLY ? lineWidth : current.width();
        // The centre moves linearly between the two titles' centres: centres 100 and 200 at offset
        // 0.5 with width 40 give left 130.
        float left = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset - width / 2;
        float bottom = getHeight() - yOffset;
        // The box is lineHeight tall, its bottom yOffset above the view's bottom.
        arc.set(left, bottom - lineHeight, left + width, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        // Drawing from 20 degrees with a 140 degree sweep traces the lower part of the oval, which
        // gives the smile shape.
        canvas.drawArc(arc, 20, 140, false, paint);
    }
}
