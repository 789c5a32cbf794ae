/*
 * Callback StatusLayoutManager runs when an empty or error view's retry button is tapped.
 */
package com.dc.drink.view.statuslayout;

public interface OnRetryListener {
    void onRetry();
}
