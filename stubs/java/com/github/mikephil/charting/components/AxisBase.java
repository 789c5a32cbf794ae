// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: an axis: its line, grid lines, labels (how many, forced to
// exactly that many or not, their text) and a range set by hand (else the data's).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected int axisLineColor = Color.GRAY;
    protected float axisLineWidth = 1f;
    protected int labelCount = 6;
    protected boolean forceLabels;
    protected float granularity;
    protected ValueFormatter valueFormatter;
    protected Float axisMinimum;
    protected Float axisMaximum;

    public void setDrawAxisLine(boolean enabled) {
        this.drawAxisLine = enabled;
    }

    public void setDrawGridLines(boolean enabled) {
        this.drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        this.drawLabels = enabled;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        this.axisLineWidth = width;
    }

    /** At most count labels, 2 to 25; force: exactly count, evenly spaced over the range. */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, Math.min(25, count));
        this.forceLabels = force;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public boolean isForceLabelsEnabled() {
        return forceLabels;
    }

    /** The smallest step between two labels (0: any). */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() {
        };
        return valueFormatter;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void resetAxisMinimum() {
        this.axisMinimum = null;
    }

    public void resetAxisMaximum() {
        this.axisMaximum = null;
    }

    public boolean drawAxisLineEnabled() {
        return drawAxisLine;
    }

    public boolean drawGridLinesEnabled() {
        return drawGridLines;
    }

    public boolean drawLabelsEnabled() {
        return drawLabels;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    /** The label values from min to max: count evenly spaced when forced, else round steps. */
    public float[] labelValues(float min, float max) {
        int count = labelCount;
        if (max <= min) return new float[]{min};
        if (forceLabels) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = min + (max - min) * i / (count - 1);
            return values;
        }
        float step = (float) Math.ceil((max - min) / (count - 1));
        step = Math.max(step, Math.max(granularity, 1f));
        int n = (int) Math.floor((max - min) / step) + 1;
        float[] values = new float[n];
        for (int i = 0; i < n; i++) values[i] = min + step * i;
        return values;
    }
}
