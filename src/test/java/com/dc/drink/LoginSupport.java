package com.dc.drink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.utils.gson.GsonUtils;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

import app.api.ApiRequests;
import app.common.UserSession;
import backend.BackendServer;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the login and account tests share: a user's tap, the next screen a screen or the app
 * starts, the codes and records of the backend stand-in, and a signed-in user.
 */
public final class LoginSupport {
    private LoginSupport() {
    }

    /** A tap a second after the last one (the app drops double taps), then the main thread runs. */
    public static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent of the screen the activity started next (waiting for a reply if needed). */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        AppTestSupport.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The intent of the screen started from the app context next. */
    public static Intent nextStartedByApp() {
        Intent[] next = new Intent[1];
        AppTestSupport.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The SMS code the stand-in sent to the phone, once sent. */
    public static String codeSentTo(BackendServer server, String phone) {
        AppTestSupport.await(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    /** A field of the stand-in's user record with that mobile, or null. */
    public static String storedUser(BackendServer server, String mobile, String field) {
        synchronized (server.store()) {
            JsonObject user = server.store().find("users", "mobile", mobile);
            return user == null ? null : Store.text(user, field);
        }
    }

    /** How many SMS codes the stand-in has sent. */
    public static int codesSent(BackendServer server) {
        synchronized (server.store()) {
            return server.store().list("sms_codes").size();
        }
    }

    /** True when the stand-in takes this mobile and password (a later login). */
    public static boolean passwordLoginWorks(String mobile, String password) {
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        ApiRequests.login(2, mobile, password, null, reply);
        return reply.await().response != null;
    }

    /** Logs the user in with the password, as the password screen does. */
    public static void logIn(String mobile, String password) throws Exception {
        AppTestSupport.Reply reply = new AppTestSupport.Reply();
        ApiRequests.login(2, mobile, password, null, reply);
        JSONObject root = new JSONObject(reply.await().response);
        UserEntity user = GsonUtils.jsonToBean(root.optString("userinfo"), UserEntity.class);
        user.setToken(root.optString("token"));
        UserSession.login(user);
    }

    /** The texts of the dialog shown last, or an empty list. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? List.of() : StartApp.visibleTexts(dialog.getWindow().getDecorView());
    }
}
