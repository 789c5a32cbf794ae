/*
 * Tests the one-tap login that LoginVerifyUtils.showLogin starts while no one is logged in. The
 * device's number is given through a system property of JVerificationInterface, and setUp grants
 * the phone-state permission. With a number that belongs to a seeded user, the session logs in as
 * that user with the stored token. Without a number, the code-login screen opens instead and
 * nobody is logged in. tearDown clears the property so that it cannot leak into the next test.
 */
package com.dc.drink.utils;

import android.Manifest;
import android.content.Intent;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.activity.LoginForCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.UserSession;
import backend.BackendServer;
import cn.jiguang.verifysdk.api.JVerificationInterface;

import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The one-tap login that the mine tab opens while logged out. */
@RunWith(RobolectricTestRunner.class)
public class LoginVerifyUtilsTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
        // The phone-state permission is granted before showLogin runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        System.clearProperty(JVerificationInterface.PHONE_PROPERTY);
    }

    @Test
    public void oneTapSignsInTheUserOfThisDevicesNumber() {
        System.setProperty(JVerificationInterface.PHONE_PROPERTY, "13900000002");
        LoginVerifyUtils.showLogin();

        AppTestSupport.await(UserSession::isLoggedIn);
        assertEquals("小李", UserSession.getCurrentUser().getNickname());
        // The session's token must equal the one stored for that number on the server.
        assertEquals(storedUser(server, "13900000002", "token"), UserSession.getCurrentUser().getToken());
    }

    @Test
    public void withoutANumberItFallsBackToTheCodeLogin() {
        LoginVerifyUtils.showLogin();

        // There is no activity here, so the next screen is read from the application's started
        // intents.
        Intent next = nextStartedByApp();
        assertEquals(LoginForCodeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(UserSession.isLoggedIn());
    }
}
