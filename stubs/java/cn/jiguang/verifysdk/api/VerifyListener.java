// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: the answer of loginAuth.
package cn.jiguang.verifysdk.api;

/**
 * Gets the result of a one-tap login: code 6000 with the login token as content, or another code
 * with the reason. It is called off the main thread.
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
