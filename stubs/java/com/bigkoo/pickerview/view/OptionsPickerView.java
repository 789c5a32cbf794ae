// Stand-in for Android-PickerView (not served here): up to three linked wheels of options; the
// second follows the first, the third the second.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(Context context, String cancelText, String titleText, String submitText,
                             OnOptionsSelectListener listener) {
        super(context, cancelText, titleText, submitText);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        pickers[0].setOnValueChangedListener((p, old, now) -> fill(1));
        pickers[1].setOnValueChangedListener((p, old, now) -> fill(2));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        values(pickers[0], options1);
        fill(1);
    }

    /** Refills the wheel at level (1 or 2) and the ones after it from the wheels before. */
    private void fill(int level) {
        int a = pickers[0].getValue();
        if (level <= 1) {
            // Changing the first wheel here sets the second wheel, and so the third, back to its
            // first item; the library's picker by default keeps the second wheel's position,
            // clamped to the new list's last item.
            values(pickers[1], options2 != null && a < options2.size() ? options2.get(a) : null);
        }
        int b = pickers[1].getValue();
        values(pickers[2], options3 != null && a < options3.size() && b < options3.get(a).size()
                ? options3.get(a).get(b) : null);
    }

    private void values(NumberPicker picker, List<T> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), v);
        }
    }
}
