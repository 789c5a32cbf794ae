// Stand-in for MagicIndicator (not served here): a coloured bar under the selected tab title that
// slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The bar as wide as the title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The bar as wide as the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The bar as wide as setLineWidth says, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<Integer> colors = new ArrayList<>();
    private List<PositionData> positions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        if (mode < MODE_MATCH_EDGE || mode > MODE_EXACTLY) throw new IllegalArgumentException("mode " + mode);
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The bar's distance from the bottom edge. */
    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /** How far the bar stays inside the title at each end (not in MODE_EXACTLY). */
    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    /** The bar's colour under tab i is colors[i % colors.length]. */
    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    private float left(PositionData d) {
        if (mode == MODE_EXACTLY) return d.horizontalCenter() - lineWidth / 2;
        // MODE_WRAP_CONTENT also lands here, so its bar spans the whole title minus xOffset, just
        // like MODE_MATCH_EDGE; the library sizes it to the text's edges instead.
        return d.mLeft + xOffset;
    }

    private float right(PositionData d) {
        if (mode == MODE_EXACTLY) return d.horizontalCenter() + lineWidth / 2;
        return d.mRight - xOffset;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        PositionData from = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData to = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float start = startInterpolator.getInterpolation(positionOffset);
        float end = endInterpolator.getInterpolation(positionOffset);
        rect.left = left(from) + (left(to) - left(from)) * start;
        rect.right = right(from) + (right(to) - right(from)) * end;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        // The colour jumps to that of the current position, so there is no blending. The library
        // fades from the current tab's colour to the next one's as positionOffset goes from 0 to
        // 1.
        if (!colors.isEmpty()) paint.setColor(colors.get(Math.max(position, 0) % colors.size()));
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        onPageScrolled(position, 0f, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = new ArrayList<>(dataList);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || rect.width() <= 0) return;
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }
}
