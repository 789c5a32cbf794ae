/*
 * Checks that a login stored through UserSession outlives a simulated process restart and that
 * logout removes it again.
 */
package app.common;

import com.dc.drink.AppTestSupport;
import com.dc.drink.db.bean.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.db.DatabaseManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @Test
    public void loginSurvivesRestartAndLogoutClearsIt() {
        // Right after freshStart no user is stored, so the quiet check reports signed out.
        assertFalse(UserSession.ensureLoggedInQuiet(true));
        UserEntity user = new UserEntity();
        user.setUserId("1");
        user.setMobile("13800000001");
        user.setToken("t1");
        UserSession.login(user);

        // A restart: the process's database objects go, the application starts again.
        DatabaseManager.instance = null;
        // An anonymous subclass attaches the Robolectric application as base context in its
        // initializer, then onCreate runs the app's start-up path.
        new com.dc.drink.base.BaseApplication() {
            {
                attachBaseContext(RuntimeEnvironment.getApplication());
            }
        }.onCreate();
        assertTrue(UserSession.ensureLoggedInQuiet(true));
        assertEquals("13800000001", UserSession.getMobile());

        UserSession.logout();
        assertFalse(UserSession.ensureLoggedInQuiet(true));
        assertNull(UserSession.getCurrentUser());
    }
}
