// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: a line chart
// that draws its data sets (straight or curved lines, fills, circles, values) over an x axis of the points'
// x and a left y axis of their prices with labels from the axes' formatters, a legend, the "no data" text
// while it has no points, and the marker over the point a touch is nearest to.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private IMarker marker;
    private Highlight highlight;
    private String noDataText = "No chart data available.";
    /**
     * Starts true here; MPAndroidChart starts with the grid background off.
     */
    private boolean drawGridBackground = true;
    private boolean drawBorders;
    private boolean touchEnabled = true;
    // the plotted area and the ranges of the last drawing
    private float left, top, right, bottom, xMin, xMax, yLow, yHigh;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is kept but never drawn, and every set is scaled on the left axis;
     * MPAndroidChart draws the right axis by default and scales each set on the axis it depends
     * on.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** This chart neither drags nor zooms: the switch changes nothing. */
    public void setDragEnabled(boolean enabled) {
    }

    /** This chart neither drags nor zooms: the switch changes nothing. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart neither drags nor zooms: the switch changes nothing. */
    public void setPinchZoom(boolean enabled) {
    }

    /** New data; a point highlighted before is let go. */
    public void setData(LineData data) {
        this.data = data;
        this.highlight = null;
    }

    public LineData getData() {
        return data;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public Highlight getHighlighted() {
        return highlight;
    }

    private float px(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private float xPos(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    private float yPos(float y) {
        float f = (y - yLow) / (yHigh - yLow);
        return axisLeft.isInverted() ? top + f * (bottom - top) : bottom - f * (bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getEntryCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(px(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float range = yMax - yMin;
        yLow = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : yMin - range * axisLeft.getSpaceBottom() / 100f;
        yHigh = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : yMax + range * axisLeft.getSpaceTop() / 100f;
        if (yHigh <= yLow) yHigh = yLow + 1;

        boolean yLabels = axisLeft.isEnabled() && axisLeft.drawLabelsEnabled();
        boolean xLabels = xAxis.isEnabled() && xAxis.drawLabelsEnabled();
        float[] yValues = axisLeft.labelValues(yLow, yHigh);
        paint.setTextSize(px(axisLeft.getTextSize()));
        float labelWidth = 0;
        if (yLabels && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            for (float v : yValues) labelWidth = Math.max(labelWidth, paint.measureText(axisLeft.getValueFormatter().getFormattedValue(v)));
        }
        float pad = px(6);
        float xText = xLabels ? px(xAxis.getTextSize()) + pad : 0;
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        left = pad + labelWidth + (labelWidth > 0 ? pad : 0);
        right = getWidth() - pad;
        top = pad + (xOnTop ? xText : 0);
        bottom = getHeight() - pad - (xOnTop ? 0 : xText);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawAxes(canvas, yValues, yLabels, xLabels, xOnTop, pad);
        for (ILineDataSet set : data.getDataSets()) drawSet(canvas, set);
        if (legend.isEnabled()) drawLegend(canvas);
        // Only the marker shows the highlight; MPAndroidChart by default also draws highlight
        // lines through the point.
        if (highlight != null && marker != null) {
            Entry e = entryAt(highlight);
            if (e != null) {
                marker.refreshContent(e, highlight);
                marker.draw(canvas, xPos(e.getX()), yPos(e.getY()));
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] yValues, boolean yLabels, boolean xLabels, boolean xOnTop, float pad) {
        paint.setStyle(Paint.Style.STROKE);
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(1);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (axisLeft.isEnabled() && axisLeft.drawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            paint.setStrokeWidth(axisLeft.getAxisLineWidth());
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (xAxis.isEnabled() && xAxis.drawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(xAxis.getAxisLineWidth());
            float y = xOnTop ? top : bottom;
            canvas.drawLine(left, y, right, y, paint);
        }
        float[] xValues = xAxis.labelValues(xMin, xMax);
        paint.setStrokeWidth(1);
        paint.setColor(Color.LTGRAY);
        if (axisLeft.isEnabled() && axisLeft.drawGridLinesEnabled()) for (float v : yValues) canvas.drawLine(left, yPos(v), right, yPos(v), paint);
        if (xAxis.isEnabled() && xAxis.drawGridLinesEnabled()) for (float v : xValues) canvas.drawLine(xPos(v), top, xPos(v), bottom, paint);
        paint.setStyle(Paint.Style.FILL);
        if (yLabels) {
            paint.setColor(axisLeft.getTextColor());
            paint.setTextSize(px(axisLeft.getTextSize()));
            boolean outside = axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
            paint.setTextAlign(outside ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0; i < yValues.length; i++) {
                if (i == yValues.length - 1 && !axisLeft.isDrawTopYLabelEntryEnabled()) break;
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(yValues[i]),
                        outside ? left - pad : left + pad, yPos(yValues[i]) + paint.getTextSize() / 3, paint);
            }
        }
        if (xLabels) {
            paint.setColor(xAxis.getTextColor());
            paint.setTextSize(px(xAxis.getTextSize()));
            paint.setTextAlign(Paint.Align.CENTER);
            float y = xOnTop ? top - pad : bottom + pad + paint.getTextSize();
            for (float v : xValues) canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v), xPos(v), y, paint);
        }
    }

    private void drawSet(Canvas canvas, ILineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) return;
        Path line = new Path();
        for (int i = 0; i < entries.size(); i++) {
            float x = xPos(entries.get(i).getX()), y = yPos(entries.get(i).getY());
            if (i == 0) {
                line.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float px = xPos(entries.get(i - 1).getX()), py = yPos(entries.get(i - 1).getY());
                // The control points sit halfway between the two points, each at its own point's
                // height; MPAndroidChart derives them from the neighbouring points and the set's
                // cubic intensity.
                line.cubicTo((px + x) / 2, py, (px + x) / 2, y, x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(xPos(entries.get(entries.size() - 1).getX()), bottom);
            fill.lineTo(xPos(entries.get(0).getX()), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saved = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saved);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(85);
                canvas.drawPath(fill, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(px(set.getLineWidth()));
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        for (Entry e : entries) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                // These are plain filled circles; MPAndroidChart by default draws them with a
                // white hole.
                canvas.drawCircle(xPos(e.getX()), yPos(e.getY()), px(set.getCircleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getColor());
                paint.setTextSize(px(9));
                paint.setTextAlign(Paint.Align.CENTER);
                // Values print as raw floats, at 9sp and in the line's colour; MPAndroidChart
                // formats them with the set's value formatter, text size and value text colour.
                canvas.drawText(String.valueOf(e.getY()), xPos(e.getX()), yPos(e.getY()) - px(5), paint);
            }
        }
    }

    private void drawLegend(Canvas canvas) {
        paint.setTextSize(px(legend.getTextSize()));
        paint.setTextAlign(Paint.Align.LEFT);
        float form = px(8), gap = px(4), lineHeight = paint.getTextSize() + gap;
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        boolean atRight = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT;
        // A horizontal CENTER is placed as LEFT, and on the next line a vertical CENTER is placed
        // as BOTTOM; MPAndroidChart centres the legend for these.
        float x = atRight ? right - px(80) : left + gap;
        float y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP ? top + lineHeight : bottom - gap;
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getLabel() == null) continue;
            paint.setColor(set.getColor());
            if (legend.getForm() == Legend.LegendForm.LINE) {
                paint.setStrokeWidth(px(legend.getFormLineWidth()));
                canvas.drawLine(x, y - paint.getTextSize() / 3, x + form, y - paint.getTextSize() / 3, paint);
            } else {
                canvas.drawRect(x, y - form, x + form, y, paint);
            }
            paint.setColor(legend.getTextColor());
            canvas.drawText(set.getLabel(), x + form + gap, y, paint);
            if (vertical) {
                y += lineHeight;
            } else {
                x += form + gap * 3 + paint.measureText(set.getLabel());
            }
        }
    }

    private Entry entryAt(Highlight h) {
        if (data == null || h.getDataSetIndex() >= data.getDataSetCount()) return null;
        for (Entry e : data.getDataSets().get(h.getDataSetIndex()).getEntries()) if (e.getX() == h.getX()) return e;
        return null;
    }

    /** A touch highlights the point nearest to it (its x first, then among the lines its y). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event of a gesture sets the highlight, whether down, move or up, and none clears
        // it; MPAndroidChart highlights on a tap, and a tap on the highlighted point clears it.
        if (!touchEnabled || data == null || data.getEntryCount() == 0 || right <= left) return false;
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (Entry e : data.getDataSets().get(i).getEntries()) {
                float dx = Math.abs(xPos(e.getX()) - event.getX()), dy = Math.abs(yPos(e.getY()) - event.getY());
                float d = dx * 1000 + dy;
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        highlight = best;
        invalidate();
        return true;
    }
}
