/*
 * Runs a one-tap phone-number login through the verification SDK and falls back to
 * UserSession.gotoLogin whenever that can't be used. showLogin checks the READ_PHONE_STATE
 * permission and the network environment, clears the pre-login cache, installs the auth page built
 * by getFullScreenPortraitConfig and starts loginAuth. The result is handed to the main thread.
 * There a success code sends the returned token to loginForVerify, which exchanges it through
 * ApiRequests.loginByToken and stores the user with UserSession.login. The auth page also carries
 * a custom button that opens LoginForCodeActivity.
 */
package com.dc.drink.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.dc.drink.base.BaseApplication;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.ui.activity.LoginForCodeActivity;
import com.dc.drink.utils.gson.GsonUtils;
import com.dc.drink.view.MediumBoldTextView;
import com.dc.jiuchengjiu.R;

import app.common.UserSession;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;

import org.json.JSONObject;

public class LoginVerifyUtils {

    public static final String TAG = "LoginVerifyUtils";

    /**
     * 调用一键登录界面
     */
    public static void showLogin() {
        // No caller context is passed, so the application context serves the permission check, the
        // SDK calls and the auth-page setup.
        Context context = BaseApplication.getAppContext();
        // Runtime permissions exist only from API 23; below that the permission is granted at
        // install, so the check is skipped.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermissionResult = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (checkPermissionResult != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "当前权限不支持认证");
                UserSession.gotoLogin();
                return;
            }
        }

        //检查验证环境
        final boolean verifyEnable = JVerificationInterface.checkVerifyEnable(context);
        // Like the permission check, an unsupported environment logs the reason and hands over to
        // UserSession.gotoLogin before any SDK login starts.
        if (!verifyEnable) {
            Log.e(TAG, "当前网络环境不支持认证");
            UserSession.gotoLogin();
            return;
        }

        //清除预取号缓存
        JVerificationInterface.clearPreLoginCache();

        //设置授权页面
        setUIConfig(context, false);

        //请求当前运营商的认证服务，并拉取授权信息
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(final int code, final String content, final String operator) {
                // For code 6000 the content is logged as ***, since that content is the token
                // passed to loginForVerify.
                Log.d(TAG, "[" + code + "]message=" + (code == 6000 ? "***" : content) + ", operator=" + operator);

                // Posting to the main looper runs the branches below, which start the server login
                // or UserSession.gotoLogin, on the main thread whatever thread the SDK calls back
                // on.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6000 passes content on as the login token, 6002 does nothing and
                        // triggers no fallback, and any other code falls back to
                        // UserSession.gotoLogin.
                        if (code == 6000) {
                            loginForVerify(content);
                            Log.e(TAG, "onResult: loginSuccess");
                        } else if (code == 6002) {

                        } else {
                            Log.e(TAG, "onResult: loginError");
                            UserSession.gotoLogin();
                        }
                    }
                });
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                Log.d(TAG, "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    public static void showLoginError() {
        ToastUtils.showShort("登录失败,请重试");
    }

    public static void showLoginSuccess() {
        ToastUtils.showShort("登录成功");
    }

    /**
     * Exchanges the one-tap token s for a session. A toast reports success or failure, except that
     * a non-success status or an empty token ends without any message.
     */
    public static void loginForVerify(String s) {
        ApiRequests.loginByToken(s, new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject root = new JSONObject(data);
                    int status = root.optInt("status");
                    // Only when AppUtils.requestSucceed accepts status and the token is non-empty
                    // is userinfo parsed into a UserEntity, given the token and stored with
                    // UserSession.login.
                    if (AppUtils.requestSucceed(BaseApplication.getAppContext(), status)) {
                        String token = root.optString("token");
                        int first_resister = root.optInt("first_resister");
                        if (!TextUtils.isEmpty(token)) {
                            UserEntity obj = GsonUtils.jsonToBean(root.optString("userinfo"), UserEntity.class);
                            obj.setToken(token);
                            UserSession.login(obj);
                            showLoginSuccess();
                        }
                    }
                } catch (Exception e) {
                    // Any exception while parsing the response or building the user, including a
                    // JSONException from malformed data, shows the failure toast.
                    e.printStackTrace();
                    showLoginError();
                }
            }

            @Override
            public void onError(ApiException e) {
                e.printStackTrace();
                showLoginError();
            }
        });
    }

    /**
     * 设置授权页面
     */
    public static void setUIConfig(Context context, boolean isDialogMode) {
        //获取竖屏的配置
        JVerifyUIConfig uiConfig = getFullScreenPortraitConfig(context);
        //设置授权页面
        JVerificationInterface.setCustomUIWithConfig(uiConfig);
    }


    /**
     * Vertical offsets stack the page top to bottom. The logo sits at 20 (75 high), the number
     * field at 142, and the one-tap button at 215 (45 high, ending at 260). The custom phone-login
     * view follows at 288 (45 high, ending at 333), with the slogan at 340, so the custom view
     * fits between button and slogan.
     */
    public static JVerifyUIConfig getFullScreenPortraitConfig(final Context context) {
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder();

        // Page images are passed as drawable names, not resource ids.
        uiConfigBuilder.setAuthBGImgPath("shape_login_black_bg");

        uiConfigBuilder.setStatusBarColorWithNav(true);
        uiConfigBuilder.setNavColor(0xff151515);
        uiConfigBuilder.setNavText("");
        uiConfigBuilder.setNavTextColor(0xffffffff);
        uiConfigBuilder.setNavReturnImgPath("ic_back_white_login");

        uiConfigBuilder.setLogoWidth(75);
        uiConfigBuilder.setLogoHeight(75);
        uiConfigBuilder.setLogoOffsetY(20);
        uiConfigBuilder.setLogoImgPath("ic_login_logo");

        uiConfigBuilder.setNumFieldOffsetY(142);
        uiConfigBuilder.setNumberColor(0xffffffff);
        uiConfigBuilder.setNumberTextBold(true);
        uiConfigBuilder.setNumberSize(24);

        uiConfigBuilder.setLogBtnText("本机号码一键登录");
        uiConfigBuilder.setLogBtnTextColor(0xff333333);
        uiConfigBuilder.setLogBtnTextBold(true);
        uiConfigBuilder.setLogBtnTextSize(16);
        uiConfigBuilder.setLogBtnImgPath("shape_nodata_btn");
        uiConfigBuilder.setLogBtnOffsetY(215);
        uiConfigBuilder.setLogBtnWidth(300);
        uiConfigBuilder.setLogBtnHeight(45);

        uiConfigBuilder.setSloganTextColor(0xff999999);
        uiConfigBuilder.setSloganOffsetY(340);
        uiConfigBuilder.setSloganTextSize(12);

        // Privacy state starts checked and the checkbox is hidden below, so the page shows no
        // checkbox and the agreement counts as accepted.
        uiConfigBuilder.setPrivacyState(true);//默认勾选
        uiConfigBuilder.setCheckedImgPath(null);
        uiConfigBuilder.setAppPrivacyColor(0xff999999, 0xffffca00);
        uiConfigBuilder.setAppPrivacyOne("服务协议", ActivityJumpUtils.PROTOCOL_URL);
        uiConfigBuilder.setAppPrivacyTwo("隐私政策", ActivityJumpUtils.PRIVACY_URL);
        // The four strings are the text before, between and after the agreement names, so each
        // name is wrapped in 《》 and the line breaks after the prefix.
        uiConfigBuilder.setPrivacyText("未注册的手机号登录时将自动注册,且表示您已同意\n《", "》《", "》《", "》");
        uiConfigBuilder.setPrivacyCheckboxHidden(true);
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        uiConfigBuilder.setPrivacyTextSize(12);
        uiConfigBuilder.setPrivacyOffsetX(37);

        RelativeLayout.LayoutParams layoutParamPhoneLogin = new RelativeLayout.LayoutParams(dp2Pix(context, 300),
                dp2Pix(context, 45));
        // The 288 dp top margin, converted by dp2Pix, places the custom view below the one-tap
        // button. Aligning to the parent top and centering horizontally lines it up with the 300
        // dp-wide button.
        layoutParamPhoneLogin.setMargins(0, dp2Pix(context, 288), 0, 0);
        layoutParamPhoneLogin.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParamPhoneLogin.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);


        TextView tvPhoneLogin = new MediumBoldTextView(context);
        tvPhoneLogin.setText("手机号码登录");
        tvPhoneLogin.setGravity(Gravity.CENTER);
        ((AppCompatTextView) tvPhoneLogin).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvPhoneLogin.setTextColor(ColorUtils.getColor(R.color.white));
        tvPhoneLogin.setBackgroundResource(R.drawable.shape_99_5dp);
        tvPhoneLogin.setLayoutParams(layoutParamPhoneLogin);

        uiConfigBuilder.addCustomView(tvPhoneLogin, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(final Context context, View view) {
                // Opening LoginForCodeActivity is deferred 200 ms after the click;
                // FLAG_ACTIVITY_NEW_TASK lets the start work even when the callback's context is
                // not an Activity.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        context.startActivity(new Intent(context, LoginForCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }, 200);
            }
        });

        return uiConfigBuilder.build();
    }

    /**
     * Starts LoginForCodeActivity from the application context, which is not an Activity and so
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void loginForCode(Context context) {
        BaseApplication.getAppContext().startActivity(new Intent(BaseApplication.getAppContext(), LoginForCodeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Rounds dpVal × density to the nearest pixel by adding 0.5 before truncating: 45 dp at
     * density 2.75 gives 123.75 + 0.5 = 124.25, so 124. If reading the density throws, for
     * instance on a null context, dpVal is returned unscaled.
     */
    public static int dp2Pix(Context context, float dpVal) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return (int) dpVal;
        }
        return (int) (dpVal * scale + 0.5f);
    }
}
