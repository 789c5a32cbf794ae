/*
 * Collects a fixed-length numeric code by stacking an invisible EditText over a row of framed
 * TextView cells, so every key goes to the field while the cells mirror its text one character
 * each. The field's TextWatcher is the one path from typing to display and to the listener: it
 * redraws all cells, then calls onSucess when the text reaches CODE_LENGTH and onInput for any
 * shorter text, including an emptied field. getPhoneCode and showSoftInput work on the same hidden
 * field.
 */
package com.dc.drink.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The box of a 4-digit SMS code: a transparent field over four cells takes the keys, the cells
 * show the digits. The listener hears onSucess with the code once four digits are in, and onInput
 * after any other change.
 */
public class PhoneCodeView extends FrameLayout {
    /**
     * Sets the cell count, the field's LengthFilter and the length at which onSucess fires, so the
     * three stay in step.
     */
    public static final int CODE_LENGTH = 4;

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }

    private final EditText input;
    private final TextView[] cells = new TextView[CODE_LENGTH];
    private OnInputListener onInputListener;

    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(22);
            cell.setTextColor(Color.parseColor("#333333"));
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(SizeUtils.dp2px(1), Color.parseColor("#CCCCCC"));
            frame.setCornerRadius(SizeUtils.dp2px(4));
            cell.setBackground(frame);
            // Zero width with weight 1 makes the four cells share the row equally, each with 6dp
            // margins on both sides.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SizeUtils.dp2px(52), 1);
            lp.setMargins(SizeUtils.dp2px(6), 0, SizeUtils.dp2px(6), 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The field is added after the row, so it sits on top in the frame and takes the taps; its
        // text and cursor are transparent so only the cells show digits, and its 52dp height
        // matches the cells.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at four characters, so afterTextChanged never sees more than
        // CODE_LENGTH.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every cell is rewritten from the whole text: "27" gives cells "2", "7", "", ""
                // and then onInput, while "2741" fills all four and calls onSucess("2741").
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    cells[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // With no listener set, only the cells update.
                if (onInputListener != null) {
                    if (code.length() == CODE_LENGTH) {
                        onInputListener.onSucess(code);
                    } else {
                        onInputListener.onInput();
                    }
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52)));
    }

    public void setOnInputListener(OnInputListener listener) {
        onInputListener = listener;
    }

    /** The digits typed so far. */
    public String getPhoneCode() {
        return input.getText().toString();
    }

    /** Focuses the field and opens the keyboard once the view is on screen. */
    public void showSoftInput() {
        // Posting defers the focus and keyboard request until the view's queued work runs, so it
        // happens once the view is attached rather than during setup.
        input.post(() -> {
            input.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
