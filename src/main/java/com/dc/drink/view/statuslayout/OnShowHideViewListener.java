/*
 * Told by StatusLayoutManager whenever a state view turns visible or hidden.
 */
package com.dc.drink.view.statuslayout;

import android.view.View;

public interface OnShowHideViewListener {
    void onShowView(View view, int id);

    void onHideView(View view, int id);
}
