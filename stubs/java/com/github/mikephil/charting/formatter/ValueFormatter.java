// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry serves: the text of an axis value.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    /** The text of value; by default the number itself. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
