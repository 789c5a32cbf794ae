// Stand-in for AndroidPicker (not served here): a one-wheel picker whose wheel the app puts in its
// own window. The wheel lists the items (their toString()); a tapped item comes to the middle and
// is reported as wheeled to and picked.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.qqtheme.framework.listener.OnItemPickListener;
import cn.qqtheme.framework.listener.OnSingleWheelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app calls six setters by names the shrinker gave them, which can't be traced to the
 * library's own names; here they mean: l0 a frame around the middle item shown, m0 its
 * colour, o0 the items away from the middle faded, r0 the middle item bold, s0 its text colour,
 * u0 the other items' text colour.
 */
public class SinglePicker<T> {
    private static final int VISIBLE_ITEMS = 5;

    private final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private int textSize = 16;
    private boolean dividerVisible = true;
    private int dividerColor = Color.LTGRAY;
    private boolean fadeOthers = true;
    private boolean selectedBold;
    private int selectedColor = Color.BLACK;
    private int otherColor = Color.GRAY;
    private OnSingleWheelListener wheelListener;
    private OnItemPickListener<T> pickListener;

    private ScrollView wheel;
    private final List<TextView> rows = new ArrayList<>();

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void l0(boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    public void m0(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void o0(boolean fadeOthers) {
        this.fadeOthers = fadeOthers;
    }

    public void r0(boolean selectedBold) {
        this.selectedBold = selectedBold;
    }

    public void s0(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void u0(int otherColor) {
        this.otherColor = otherColor;
    }

    /** The items' text size in sp. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /** The item in the middle at first; out of range is ignored. */
    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            if (wheel != null) showSelected();
        }
    }

    public void setOnSingleWheelListener(OnSingleWheelListener listener) {
        this.wheelListener = listener;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.pickListener = listener;
    }

    /** The wheel, made on the first call. */
    public View getContentView() {
        if (wheel != null) return wheel;
        float density = activity.getResources().getDisplayMetrics().density;
        int rowHeight = (int) (40 * density);
        wheel = new ScrollView(activity);
        wheel.setVerticalScrollBarEnabled(false);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // room above the first and below the last item, so each can come to the middle
        int pad = rowHeight * (VISIBLE_ITEMS / 2);
        column.setPadding(0, pad, 0, pad);
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(activity);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setText(String.valueOf(items.get(i)));
            final int index = i;
            row.setOnClickListener(v -> wheelTo(index));
            rows.add(row);
            column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        wheel.addView(column, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * VISIBLE_ITEMS));
        showSelected();
        return wheel;
    }

    private void wheelTo(int index) {
        selectedIndex = index;
        showSelected();
        if (wheelListener != null) wheelListener.onWheeled(index, String.valueOf(items.get(index)));
        if (pickListener != null) pickListener.onItemPicked(index, items.get(index));
    }

    private void showSelected() {
        for (int i = 0; i < rows.size(); i++) {
            TextView row = rows.get(i);
            boolean middle = i == selectedIndex;
            row.setTextColor(middle ? selectedColor : otherColor);
            row.setTypeface(middle && selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            row.setAlpha(middle || !fadeOthers ? 1f : Math.max(0.3f, 1f - 0.25f * Math.abs(i - selectedIndex)));
            row.setBackground(middle && dividerVisible ? dividers() : null);
        }
        if (!rows.isEmpty()) {
            int rowHeight = rows.get(0).getLayoutParams().height;
            wheel.post(() -> wheel.scrollTo(0, selectedIndex * rowHeight));
        }
    }

    /** A thin frame around the middle item. */
    private android.graphics.drawable.Drawable dividers() {
        android.graphics.drawable.GradientDrawable line = new android.graphics.drawable.GradientDrawable();
        line.setColor(Color.TRANSPARENT);
        line.setStroke(Math.max(1, (int) activity.getResources().getDisplayMetrics().density), dividerColor);
        return line;
    }
}
