/*
 * Drives the password login screen under Robolectric against a freshly started backend, reaching
 * it as a user does. The code-login screen is built, its password-login link is tapped, and the
 * intent that tap started is used to build this screen. One test signs in with the stored phone
 * and password after ticking the agreement, then checks the session's user and token. The other
 * shows login blocked first by the unticked agreement and then by a wrong password.
 */
package com.dc.drink.ui.activity;

import com.dc.drink.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.storedUser;
import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginForPwdActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets a new backend, and the token check reads the expected value back from
        // this instance.
        server = AppTestSupport.freshStart();
    }

    /** The code login's "password login" opens this screen. */
    private LoginForPwdActivity open() {
        LoginForCodeActivity codeLogin = Robolectric.buildActivity(LoginForCodeActivity.class).setup().get();
        tap(codeLogin.tvPwdLogin);
        // nextStarted hands over the intent the code-login screen fired, so this screen gets
        // exactly the extras that tap put on it.
        return Robolectric.buildActivity(LoginForPwdActivity.class, nextStarted(codeLogin)).setup().get();
    }

    @Test
    public void theStoredPasswordSignsTheUserInAndClosesTheScreen() {
        LoginForPwdActivity activity = open();
        activity.editTextPhone.setText("13800000001");
        activity.editTextPwd.setText("abc12345");
        // The agreement must be ticked before login; without it the screen stops at a toast, as
        // the second test shows.
        tap(activity.tvProtocol);
        tap(activity.btnLogin);

        // Sign-in answers asynchronously, so the session is polled before its user is read.
        AppTestSupport.await(UserSession::isLoggedIn);
        assertEquals("老王", UserSession.getCurrentUser().getNickname());
        assertEquals(storedUser(server, "13800000001", "token"), UserSession.getCurrentUser().getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheAgreementOrWithAWrongPasswordNobodySignsIn() {
        LoginForPwdActivity activity = open();
        activity.editTextPhone.setText("13800000001");
        activity.editTextPwd.setText("abc99999");
        tap(activity.btnLogin);
        assertEquals("请阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        tap(activity.tvProtocol);
        tap(activity.btnLogin);
        AppTestSupport.await(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserSession.isLoggedIn());
        assertFalse(activity.isFinishing());
    }
}
