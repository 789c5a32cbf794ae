package com.dc.drink.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.dc.drink.AppTestSupport;
import com.dc.drink.base.model.EventMsg;
import com.dc.jiuchengjiu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.common.UserSession;
import backend.BackendServer;

import static com.dc.drink.LoginSupport.codeSentTo;
import static com.dc.drink.LoginSupport.logIn;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.nextStartedByApp;
import static com.dc.drink.LoginSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bind screen, the older login and phone screens and the identity choice. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private BackendServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
    }

    @Test
    public void theBindScreenOpensAndItsBackButtonClosesIt() {
        BindOtherActivity activity = Robolectric.buildActivity(BindOtherActivity.class).setup().get();
        tap(activity.getLeftContainer());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theOlderCodeScreenSendsACodeAndItsFourDigitsSignIn() {
        GetCodeActivity activity = Robolectric.buildActivity(GetCodeActivity.class,
                GetCodeActivity.newIntent(RuntimeEnvironment.getApplication(), "13700000003")).setup().get();
        // Nothing is tapped before this, so the code request comes from the screen while it is set
        // up.
        String code = codeSentTo(server, "13700000003");
        // The shown text carries the last four digits of the number, "0003".
        assertEquals("验证码已发送至尾号0003的手机", activity.tvPhone.getText().toString());

        ((EditText) activity.getWindow().getDecorView().findFocus()).setText(code);
        assertFalse(activity.tvBtn.isSelected());
        tap(activity.tvBtn);
        // Sign-in completes asynchronously, so the test polls until the session reports a user.
        AppTestSupport.await(UserSession::isLoggedIn);
        assertEquals("13700000003", UserSession.getMobile());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theForgotPasswordButtonWaitsForAValidPhone() {
        ForgotPwdActivity activity = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        // The button stays disabled for a seven-digit "1380000" and is enabled only once the full
        // eleven-digit number is entered.
        assertFalse(activity.tvGetCode.isEnabled());
        activity.etPhone.setText("1380000");
        assertFalse(activity.tvGetCode.isEnabled());
        activity.etPhone.setText("13800000001");
        assertTrue(activity.tvGetCode.isEnabled());
    }

    @Test
    public void theOlderPhoneChangeChecksACodeThenTakesTheNewNumber() throws Exception {
        logIn("13800000001", "abc12345");
        ChangeBindPhoneActivity activity = Robolectric.buildActivity(ChangeBindPhoneActivity.class).setup().get();
        tap(activity.tvPhoneHave);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The code field and its buttons belong to the dialog, so they are found through the
        // dialog rather than the activity.
        tap(dialog.findViewById(R.id.tvGetCode));
        String code = codeSentTo(server, "13800000001");
        ((EditText) dialog.findViewById(R.id.etCode)).setText(code);
        tap(dialog.findViewById(R.id.btnSure));

        Intent next = nextStarted(activity);
        assertFalse(dialog.isShowing());
        // The verified code is passed on to the new-number screen as the "activity_data" extra.
        assertEquals(code, next.getStringExtra("activity_data"));
        NewPhoneActivity newPhone = Robolectric.buildActivity(NewPhoneActivity.class, next).setup().get();
        newPhone.etPhone.setText("13700000005");
        assertTrue(newPhone.btn.isEnabled());
        tap(newPhone.btn);
        assertEquals(ChangePhoneSuccessActivity.class.getName(), nextStarted(newPhone).getComponent().getClassName());

        // A second route to the new number: verifyIntent for "phone" with a six-digit pay password
        // also opens NewPhoneActivity.
        PayPwdVerifyActivity verify = Robolectric.buildActivity(PayPwdVerifyActivity.class,
                PayPwdVerifyActivity.verifyIntent(RuntimeEnvironment.getApplication(), "phone")).setup().get();
        verify.etPwd.setText("123456");
        tap(verify.btn);
        assertEquals(NewPhoneActivity.class.getName(), nextStarted(verify).getComponent().getClassName());
    }

    @Test
    public void choosingMerchantStoresTheChoiceAndTellsTheHome() throws Exception {
        logIn("13800000001", "abc12345");
        Events events = new Events();
        // Registered before the screen opens and unregistered right after the tap, so only the
        // events posted around the choice are recorded.
        EventBus.getDefault().register(events);
        UserTypeSelectedActivity activity = Robolectric.buildActivity(UserTypeSelectedActivity.class).setup().get();
        tap(activity.merchantLayout);
        EventBus.getDefault().unregister(events);

        // The choice is stored under "key_user_type" as 1. The default of 0 is what the getInt
        // call returns when the key is missing.
        assertEquals(1, SPUtils.getInstance().getInt("key_user_type", 0));
        assertTrue(events.codes.contains(85));
        assertTrue(UserSession.isMerchant());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndTheMerchantChoiceAndTheGateAsksAgain() throws Exception {
        logIn("13800000001", "abc12345");
        // The merchant choice is written directly so that logout's clearing of it can be checked.
        SPUtils.getInstance().put("key_user_type", 1);
        UserSession.logout();

        assertFalse(UserSession.isMerchant());
        assertEquals(0, SPUtils.getInstance().getInt("key_user_type", 0));
        assertFalse(UserSession.ensureLoggedIn());
        // No activity is at hand, so the login screen that ensureLoggedIn starts is read from the
        // application through nextStartedByApp.
        assertEquals(LoginForCodeActivity.class.getName(), nextStartedByApp().getComponent().getClassName());
    }

    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMsg event) {
            codes.add(event.code);
        }
    }
}
