// Stand-in for Android-PickerView (not served here): wheels of year, month and day.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final View.OnClickListener cancelListener;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, String cancelText, String submitText, OnTimeSelectListener listener,
                          OnTimeSelectChangeListener changeListener, View.OnClickListener cancelListener) {
        super(context, cancelText, "", submitText);
        this.listener = listener;
        this.changeListener = changeListener;
        this.cancelListener = cancelListener;
        Calendar now = Calendar.getInstance();
        // Years run from 1900 to the current year only; the library's time picker by default
        // offers years up to 2100.
        year = wheel(1900, now.get(Calendar.YEAR), now.get(Calendar.YEAR));
        month = wheel(1, 12, now.get(Calendar.MONTH) + 1);
        day = wheel(1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener change = (p, old, now2) -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            if (this.changeListener != null) this.changeListener.onTimeSelectChanged(getDate());
        };
        year.setOnValueChangedListener(change);
        month.setOnValueChangedListener(change);
        day.setOnValueChangedListener(change);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker p = new NumberPicker(context);
        p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(value);
        wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        return p;
    }

    /** The date the wheels show, at midnight. */
    private Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        return c.getTime();
    }

    @Override
    protected void onCancel(View v) {
        if (cancelListener != null) cancelListener.onClick(v);
        super.onCancel(v);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) listener.onTimeSelect(getDate(), v);
    }
}
