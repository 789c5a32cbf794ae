/*
 * Tests code login reached through the login gate. Entering a phone number gets a code from the
 * backend, and the code plus the agreement tap logs the user in. Bad input is refused, and the
 * send button counts down before it allows another code.
 */
package com.dc.drink.ui.activity;

import android.os.Looper;

import com.dc.drink.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.common.UserSession;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.codeSentTo;
import static com.dc.drink.LoginSupport.codesSent;
import static com.dc.drink.LoginSupport.dialogTexts;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.storedUser;
import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginForCodeActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // The backend is rebuilt for each test, so no code has been sent yet.
        server = AppTestSupport.freshStart();
    }

    /** A job that needs a login opens this screen through the login gate. */
    private LoginForCodeActivity openFromTheGate() {
        // Asserting the gate's false result shows there is no session; the screen is then built
        // from the intent the app started.
        assertFalse(UserSession.ensureLoggedIn());
        return Robolectric.buildActivity(LoginForCodeActivity.class, nextStartedByApp()).setup().get();
    }

    @Test
    public void theCodeSentToANewNumberSignsItUpAndIn() {
        LoginForCodeActivity activity = openFromTheGate();
        activity.editTextPhone.setText("13700000003");
        tap(activity.tvGetCode);
        activity.editTextPwd.setText(codeSentTo(server, "13700000003"));
        tap(activity.tvProtocol);
        tap(activity.btnLogin);

        AppTestSupport.await(UserSession::isLoggedIn);
        assertEquals("13700000003", UserSession.getMobile());
        // An unknown number is signed up on login, and the session token matches the one the
        // backend stored for it.
        assertEquals(storedUser(server, "13700000003", "token"), UserSession.getCurrentUser().getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneGetsNoCodeAndAWrongCodeIsRefused() {
        LoginForCodeActivity activity = openFromTheGate();
        // With the field empty, no code reaches the backend and a dialog asks for a valid number.
        tap(activity.tvGetCode);
        assertTrue(dialogTexts().contains("请输入正确的手机号"));
        assertEquals(0, codesSent(server));

        activity.editTextPhone.setText("13800000001");
        tap(activity.tvGetCode);
        String code = codeSentTo(server, "13800000001");
        // Picks whichever of 1111 and 2222 differs from the sent code, so the entry is always
        // wrong.
        activity.editTextPwd.setText(code.equals("1111") ? "2222" : "1111");
        tap(activity.tvProtocol);
        tap(activity.btnLogin);
        AppTestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void theSendButtonWaitsAMinuteBeforeTheNextCode() {
        LoginForCodeActivity activity = openFromTheGate();
        activity.editTextPhone.setText("13800000001");
        tap(activity.tvGetCode);
        AppTestSupport.await(() -> !activity.tvGetCode.isEnabled());
        assertTrue(activity.tvGetCode.getText().toString().matches("\\d+秒后重新获取"));

        // Idles the main looper for 61 seconds, past the one-minute countdown, so the final tick
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.tvGetCode.isEnabled());
        assertEquals("重新获取", activity.tvGetCode.getText().toString());
    }
}
