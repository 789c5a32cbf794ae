// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: a click on an added view.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/**
 * Gets the taps on a view that the app added to the authorization page.
 */
public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
