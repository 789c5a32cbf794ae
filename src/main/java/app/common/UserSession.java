package app.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.dc.drink.base.BaseApplication;
import com.dc.drink.base.model.EventMsg;
import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.ui.activity.GetCodeActivity;
import com.dc.drink.ui.activity.LoginForCodeActivity;
import com.dc.drink.ui.activity.LoginForPwdActivity;
import com.dc.drink.utils.EventBusUtil;

import data.db.SessionProviderHolder;

/**
 * The signed-in user. It is kept in i_watch.db through the session provider, so a login survives a
 * restart of the app; logout removes it.
 */
public class UserSession {
    public static UserEntity getCurrentUser() {
        return SessionProviderHolder.getSessionProvider().getUser();
    }

    public static boolean isLoggedIn() {
        UserEntity user = getCurrentUser();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public static String getUserId() {
        UserEntity user = getCurrentUser();
        return user == null ? null : user.getUserId();
    }

    public static String getMobile() {
        UserEntity user = getCurrentUser();
        return user == null ? null : user.getMobile();
    }

    /** Stores the user (with its token), closes the login screens and tells the screens that the login state changed. */
    public static void login(UserEntity user) {
        SessionProviderHolder.getSessionProvider().saveUser(user);
        ActivityUtils.finishActivity(LoginForCodeActivity.class);
        ActivityUtils.finishActivity(LoginForPwdActivity.class);
        ActivityUtils.finishActivity(GetCodeActivity.class);
        EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_REFRESH_LOGIN_STATUS));
    }

    /** Takes the server's newer profile into the stored user, keeping the token. */
    public static void mergeUserInfo(UserEntity user) {
        UserEntity local = getCurrentUser();
        if (local == null || user == null) {
            return;
        }
        user.setId(local.getId());
        if (TextUtils.isEmpty(user.getToken())) {
            user.setToken(local.getToken());
        }
        SessionProviderHolder.getSessionProvider().saveUser(user);
    }

    public static void logout() {
        SessionProviderHolder.getSessionProvider().clearUsers();
        SPUtils.getInstance().put("key_user_type", 0);
        EventBusUtil.sendEvent(new EventMsg(EventMsg.CODE_REFRESH_LOGIN_STATUS));
    }

    /** A merchant is a signed-in user who chose the recycling-merchant identity. */
    public static boolean isMerchant() {
        return isLoggedIn() && SPUtils.getInstance().getInt("key_user_type", 0) == 1;
    }

    /** True when signed in; otherwise opens the login screen. */
    public static boolean ensureLoggedIn() {
        return ensureLoggedInQuiet(false);
    }

    /** True when signed in; otherwise opens the login screen unless quiet. */
    public static boolean ensureLoggedInQuiet(boolean quiet) {
        if (isLoggedIn()) {
            return true;
        }
        if (!quiet) {
            gotoLogin();
        }
        return false;
    }

    /** Opens the SMS-code login screen (the one-tap login falls back to it too). */
    public static void gotoLogin() {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(context, LoginForCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getGenderText(String gender) {
        return "1".equals(gender) ? "女" : "男";
    }
}
