/*
 * Checks that the session provider stores a user and that the stored copy survives a reopened
 * database. The same userId is saved twice; then the database is released, its instance cleared
 * and the database initialised again. Reading the user back gives the second nickname, so the
 * second save replaced the first.
 */
package data.db;

import com.dc.drink.AppTestSupport;
import com.dc.drink.db.bean.UserEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LocalDatabaseTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @Test
    public void savedUserIsReadBackAfterReopen() {
        UserEntity user = new UserEntity();
        user.setUserId("7");
        user.setMobile("13700000007");
        user.setNickname("old");
        SessionProviderHolder.getSessionProvider().saveUser(user);
        user.setNickname("new");
        SessionProviderHolder.getSessionProvider().saveUser(user);

        DatabaseManager.getInstance().release();
        // Clearing instance forces getInstance to build a new manager, so the read comes from
        // storage and not from the old manager's memory.
        DatabaseManager.instance = null;
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());

        UserEntity read = SessionProviderHolder.getSessionProvider().getUser();
        assertEquals("13700000007", read.getMobile());
        assertEquals("new", read.getNickname());
    }
}
