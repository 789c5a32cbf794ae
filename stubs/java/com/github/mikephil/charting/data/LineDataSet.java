// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: one line: its points, label and how it is drawn
// (width and colour, circles at the points, values over them, straight or curved, filled below).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {
    /**
     * Only two of the library's four modes; STEPPED and HORIZONTAL_BEZIER are absent.
     */
    public enum Mode {LINEAR, CUBIC_BEZIER}

    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * Starts at 1, where the library's default width is 2.5.
     */
    private float lineWidth = 1f;
    private boolean drawValues = true;
    private boolean drawCircles = true;
    private float circleRadius = 4f;
    private int circleColor = Color.rgb(140, 234, 255);
    private Mode mode = Mode.LINEAR;
    private boolean drawFilled;
    private Drawable fillDrawable;
    private int fillColor = Color.rgb(140, 234, 255);

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Stored as given, while the library clamps the width to 0–10 and converts it from dp to
     * pixels.
     */
    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    /**
     * Kept as given, default 4; the library defaults to 8, converts dp to pixels and ignores radii
     * below 1.
     */
    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        this.fillDrawable = drawable;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        this.fillDrawable = null;
    }

    @Override public List<Entry> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    @Override public float getLineWidth() { return lineWidth; }
    @Override public boolean isDrawValuesEnabled() { return drawValues; }
    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }
    @Override public float getCircleRadius() { return circleRadius; }
    @Override public int getCircleColor() { return circleColor; }
    @Override public Mode getMode() { return mode; }
    @Override public boolean isDrawFilledEnabled() { return drawFilled; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    @Override public int getFillColor() { return fillColor; }
}
