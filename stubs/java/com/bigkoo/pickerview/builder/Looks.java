// Stand-in for Android-PickerView (not served here): applies the builders' colours and sizes.
package com.bigkoo.pickerview.builder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

final class Looks {
    private Looks() {
    }

    static void apply(BasePickerView view, int subCalSize, int titleSize, Integer titleColor, Integer submitColor,
                      Integer cancelColor, Integer titleBgColor, Integer bgColor) {
        ViewGroup container = view.getDialogContainerLayout();
        ViewGroup bar = (ViewGroup) container.getChildAt(0);
        TextView cancel = (TextView) bar.getChildAt(0);
        TextView title = (TextView) bar.getChildAt(1);
        TextView submit = (TextView) bar.getChildAt(2);
        if (subCalSize > 0) {
            cancel.setTextSize(subCalSize);
            submit.setTextSize(subCalSize);
        }
        if (titleSize > 0) title.setTextSize(titleSize);
        if (titleColor != null) title.setTextColor(titleColor);
        if (submitColor != null) submit.setTextColor(submitColor);
        if (cancelColor != null) cancel.setTextColor(cancelColor);
        if (titleBgColor != null) bar.setBackgroundColor(titleBgColor);
        if (bgColor != null) {
            View wheels = container.getChildAt(1);
            wheels.setBackgroundColor(bgColor);
        }
    }
}
