/*
 * Rotates a list of views every three seconds with the marquee in and out animations; setViews
 * replaces the children and wires each one's click to report its list position through the shared
 * listener.
 */
package com.dc.drink.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.dc.jiuchengjiu.R;

import java.util.List;

/**
 * A notice line that shows its views one after another, each moving up into place; a tap reports
 * the view on show and its position.
 */
public class UpMarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private OnItemClickListener onItemClickListener;

    public UpMarqueeView(Context context) {
        this(context, null);
    }

    public UpMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(context, R.anim.anim_marquee_in);
        setOutAnimation(context, R.anim.anim_marquee_out);
    }

    public void setViews(final List<View> views) {
        // Flipping stops and the old children go, so a new list starts from its first view.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            // A view still attached elsewhere is detached first, since a view can have only one
            // parent.
            if (view.getParent() != null) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            // This replaces any click listener the view already had; the listener field is read at
            // tap time, so setting it after setViews still takes effect.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
        // A single view stays still, and an empty list leaves the flipper blank.
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
