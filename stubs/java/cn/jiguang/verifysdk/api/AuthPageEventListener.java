// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: events of the auth page.
package cn.jiguang.verifysdk.api;

/**
 * Gets the events of the authorization page (opened, closed, agreement ticked...).
 */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
