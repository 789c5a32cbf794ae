/*
 * Chart marker inflated from layout_markview: on each highlight it writes the entry's x through
 * the x axis formatter, so the date matches the axis labels, and its y as a price.
 */
package com.dc.drink.view;

import android.content.Context;
import android.widget.TextView;

import com.dc.jiuchengjiu.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The marker of the price-trend chart: the touched point's date, as the x axis labels it, and its
 * price.
 */
public class LineChartMarkView extends MarkerView {
    private final ValueFormatter xAxisValueFormatter;
    private final TextView tvDate;
    private final TextView tvValue;

    public LineChartMarkView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvDate = findViewById(R.id.tvDate);
        tvValue = findViewById(R.id.tvValue);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvDate.setText(xAxisValueFormatter.getFormattedValue(e.getX()));
        // The cast drops the fraction, so 199.9 shows as ¥199.
        tvValue.setText("¥" + (int) e.getY());
        // The super call comes after the texts are set so the marker measures and lays out the new
        // text.
        super.refreshContent(e, highlight);
    }
}
