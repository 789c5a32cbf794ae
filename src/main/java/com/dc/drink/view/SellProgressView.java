package com.dc.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.dc.jiuchengjiu.R;

/**
 * The steps of a sell order before it goes on sale, in a row: sent, signed for, appraising,
 * appraised, pricing. setProgress(n) marks the steps 0..n as reached.
 */
public class SellProgressView extends LinearLayout {
    private static final String[] STEPS = {"已寄出", "已签收", "鉴定中", "鉴定完成", "待定价"};
    private int progress;

    public SellProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (String step : STEPS) {
            TextView view = new TextView(context);
            view.setText(step);
            view.setGravity(Gravity.CENTER);
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        setProgress(0);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ColorUtils.getColor(i <= progress ? R.color.app_theme_color : R.color.color_999));
        }
    }

    public int getProgress() {
        return progress;
    }
}
