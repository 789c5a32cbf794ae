/*
 * Callback StatusLayoutManager runs when the network-error view's button is tapped.
 */
package com.dc.drink.view.statuslayout;

public interface OnSetNetworkListener {
    void oNSetNetwork();
}
