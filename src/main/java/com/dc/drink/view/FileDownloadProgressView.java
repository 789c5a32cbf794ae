/*
 * Horizontal-style progress bar with a maximum of 100, so setProgress takes a percentage directly;
 * 40 fills two fifths of the bar.
 */
package com.dc.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The bar of a file download, 0 to 100.
 */
public class FileDownloadProgressView extends ProgressBar {
    public FileDownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
