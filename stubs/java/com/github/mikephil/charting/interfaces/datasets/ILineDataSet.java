// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: what the chart reads of a line's data set.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isDrawValuesEnabled();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor();

    LineDataSet.Mode getMode();

    boolean isDrawFilledEnabled();

    Drawable getFillDrawable();

    int getFillColor();
}
