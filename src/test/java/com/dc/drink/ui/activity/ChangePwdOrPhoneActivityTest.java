/*
 * Walks the code check that leads to either a new password or a new phone, against a fresh
 * backend. The check screen is opened from the login screen's forgotten-password link or, for a
 * signed-in user, by channel type; after a correct code it starts the next screen, which each test
 * builds from that intent and completes. Results are proved by logging in with the new details and
 * by the stored users.
 */
package com.dc.drink.ui.activity;

import android.content.Intent;

import com.dc.drink.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.common.AppConstants;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.codeSentTo;
import static com.dc.drink.LoginSupport.logIn;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.passwordLoginWorks;
import static com.dc.drink.LoginSupport.storedUser;
import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The code check, then the new password or the new phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdOrPhoneActivityTest {
    private BackendServer server;

    @Before
    public void setUp() {
        // No one is signed in here; each test logs in itself where its path needs a session.
        server = AppTestSupport.freshStart();
    }

    private ChangePwdOrPhoneActivity open(Intent intent) {
        // setup() runs create, start and resume, so the views are ready to be filled.
        return Robolectric.buildActivity(ChangePwdOrPhoneActivity.class, intent).setup().get();
    }

    /** Asks for the code, types what reached the phone and goes on. */
    private Intent passTheCodeCheck(ChangePwdOrPhoneActivity activity, String phone) {
        // The code is read back from the backend for that phone, so the test types exactly what
        // was sent.
        tap(activity.tvGetCode);
        activity.editTextPwd.setText(codeSentTo(server, phone));
        tap(activity.btnLogin);
        // Answers the intent of the screen that follows a passed check, for the caller to open.
        return nextStarted(activity);
    }

    private void setNewPassword(Intent reset, String password) {
        ResetPwdActivity activity = Robolectric.buildActivity(ResetPwdActivity.class, reset).setup().get();
        activity.editTextPwd.setText(password);
        activity.editTextPwdTwo.setText(password);
        tap(activity.btnSubmit);
        AppTestSupport.await(() -> "密码已重置".equals(ShadowToast.getTextOfLatestToast()));
        // The reset screen closes itself once the new password is accepted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aForgottenPasswordIsResetWithACodeFromTheLoginScreen() {
        LoginForPwdActivity login = Robolectric.buildActivity(LoginForPwdActivity.class).setup().get();
        tap(login.tvGetCodeFail);
        ChangePwdOrPhoneActivity activity = open(nextStarted(login));
        assertEquals("忘记密码", activity.getCentreText().getText().toString());
        // With no session the phone must be typed in; a signed-in user gets it filled in.
        activity.editTextPhone.setText("13800000001");

        setNewPassword(passTheCodeCheck(activity, "13800000001"), "newpass99");
        // Passing the check also closes the check screen.
        assertTrue(activity.isFinishing());
        assertTrue(passwordLoginWorks("13800000001", "newpass99"));
        // The old password stops working, so the change replaced it rather than adding one.
        assertFalse(passwordLoginWorks("13800000001", "abc12345"));
    }

    @Test
    public void aSignedInUserChangesThePasswordWithACodeToTheBoundPhone() throws Exception {
        logIn("13900000002", "pass1234");
        // Channel type 2 opens the screen as the password change, with the bound phone already in.
        ChangePwdOrPhoneActivity activity = open(ChangePwdOrPhoneActivity.newIntent(RuntimeEnvironment.getApplication(), AppConstants.CHANNEL_TYPE_2));
        assertEquals("修改密码", activity.getCentreText().getText().toString());
        assertEquals("13900000002", activity.editTextPhone.getText().toString());

        setNewPassword(passTheCodeCheck(activity, "13900000002"), "word5678");
        assertTrue(passwordLoginWorks("13900000002", "word5678"));
    }

    @Test
    public void aSignedInUserMovesTheAccountToANewPhone() throws Exception {
        logIn("13800000001", "abc12345");
        // Channel type 3 leads past the check to the phone change screen instead of the reset.
        ChangePwdOrPhoneActivity activity = open(ChangePwdOrPhoneActivity.newIntent(RuntimeEnvironment.getApplication(), AppConstants.CHANNEL_TYPE_3));
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class, passTheCodeCheck(activity, "13800000001")).setup().get();
        change.editTextPhone.setText("13700000005");
        tap(change.tvGetCode);
        change.editTextPwd.setText(codeSentTo(server, "13700000005"));
        tap(change.btnSubmit);

        AppTestSupport.await(() -> "手机号已修改".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(change.isFinishing());
        // User 1 now sits on the new number, the old number finds no user, and the password goes
        // with the account.
        assertEquals("1", storedUser(server, "13700000005", "userId"));
        assertNull(storedUser(server, "13800000001", "userId"));
        assertTrue(passwordLoginWorks("13700000005", "abc12345"));
    }

    @Test
    public void aWrongCodeStopsAtTheCheck() throws Exception {
        logIn("13800000001", "abc12345");
        ChangePwdOrPhoneActivity activity = open(ChangePwdOrPhoneActivity.newIntent(RuntimeEnvironment.getApplication(), AppConstants.CHANNEL_TYPE_2));
        tap(activity.tvGetCode);
        String code = codeSentTo(server, "13800000001");
        // Picks whichever of two codes differs from the one sent, so the typed code is always
        // wrong.
        activity.editTextPwd.setText(code.equals("1111") ? "2222" : "1111");
        tap(activity.btnLogin);

        AppTestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no next screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
