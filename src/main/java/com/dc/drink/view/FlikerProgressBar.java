/*
 * Draws a rounded track, fills it from the left to the progress share in the theme colour, and
 * centres the percentage text on it in white. onError switches to a full bar in the error colour
 * with the failure text; the error flag stays until the next setProgress clears it, and isFinish
 * is true only at 100 without an error.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dc.jiuchengjiu.R;

/**
 * A download progress bar: a rounded track filled to the progress (0-100) with the percentage on
 * it; after onError it shows the failure text until the next progress comes in.
 */
public class FlikerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private boolean error;

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        error = false;
        invalidate();
    }

    public void onError() {
        error = true;
        invalidate();
    }

    public boolean isError() {
        return error;
    }

    public boolean isFinish() {
        // A bar that reached 100 and then got onError is not finished.
        return !error && progress >= 100;
    }

    private String text() {
        if (error) return getContext().getString(R.string.apk_download_failed);
        return getContext().getString(R.string.android_auto_update_download_progress, progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ccc));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), error ? R.color.color_999 : R.color.app_theme_color));
        // On error the fill spans the whole width; otherwise progress 30 on a 200 px bar fills 60
        // px.
        rect.set(0, 0, error ? w : w * progress / 100f, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // The baseline is shifted by half of descent plus ascent (ascent is negative) so the text
        // is centred vertically on h / 2.
        canvas.drawText(text(), w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
