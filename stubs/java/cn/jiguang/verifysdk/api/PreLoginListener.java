// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: the answer of preLogin.
package cn.jiguang.verifysdk.api;

/** Gets the result of a pre-login: code 7000 when this device's number can be used, else another code. */
public interface PreLoginListener {
    void onResult(int code, String content);
}
