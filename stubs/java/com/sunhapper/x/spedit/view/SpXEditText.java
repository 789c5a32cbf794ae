package com.sunhapper.x.spedit.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Stand-in for SpEditTool's SpXEditText (not served): an EditText for text with spans (topics,
 * mentions). The app uses it as a plain EditText.
 */
public class SpXEditText extends AppCompatEditText {
    public SpXEditText(Context context) {
        super(context);
    }

    public SpXEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
