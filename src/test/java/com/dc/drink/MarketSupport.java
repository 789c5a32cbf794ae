package com.dc.drink;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.dc.drink.base.activity.BaseActivity;
import com.dc.jiuchengjiu.R;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the market and news tests share: a screen of the app's kind to hold a fragment, and the popup
 * shown last.
 */
public final class MarketSupport {
    private MarketSupport() {
    }

    /** A screen of the app's kind holding one fragment, as the market screen holds its tabs. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.fragment_empty;
        }

        @Override
        public void initView(Bundle savedInstanceState) {
        }
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) throw new AssertionError("no popup showing");
        return popup.getContentView();
    }
}
