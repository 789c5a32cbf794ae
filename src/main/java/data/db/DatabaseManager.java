/*
 * Holds one process-wide database helper, session factory and session, each created lazily on
 * first use. Callers usually go through getSession, which builds the factory from the writable
 * database, which in turn creates the helper from the application context if init was not called
 * first. release closes the helper and drops the factory and session, so the next getSession
 * rebuilds all three.
 */
package data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dc.drink.base.BaseApplication;

import app.data.session.Session;
import app.data.session.SessionFactory;

import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseManager {
    public static final boolean LOGGING_ENABLED = true;
    public static final String DB_NAME = "i_watch.db";
    /**
     * Double-checked locking: the volatile field keeps a second thread from seeing a partly built
     * manager.
     */
    public static volatile DatabaseManager instance = null;
    public Context context;
    public AppOpenHelper openHelper;
    public volatile SessionFactory sessionFactory;
    public volatile Session session;

    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Initializes the helper database.
     *
     * @param context Application context.
     */
    public void init(Context context) {
        this.context = context;
        openHelper = new AppOpenHelper(context, DB_NAME, null);
    }

    public SQLiteDatabase getReadableDb() {
        // Falls back to the application context when init never ran or closeOpenHelper cleared the
        // helper.
        if (openHelper == null) {
            init(BaseApplication.getAppContext());
        }
        return openHelper.getReadableDatabase();
    }

    public org.greenrobot.greendao.database.Database getDatabase() {
        if (openHelper == null) {
            init(BaseApplication.getAppContext());
        }
        return openHelper.getWritableDb();
    }

    public SessionFactory getSessionFactory() {
        if (sessionFactory == null) {
            // getSession locks the same class monitor and calls in here; the lock is reentrant, so
            // the nested lock does not block.
            synchronized (DatabaseManager.class) {
                // getDatabase initialises the helper again if init never ran or closeOpenHelper
                // cleared it.
                if (sessionFactory == null) {
                    sessionFactory = new SessionFactory(getDatabase());
                }
            }
        }
        return sessionFactory;
    }

    public Session getSession() {
        if (session == null) {
            synchronized (DatabaseManager.class) {
                if (session == null) {
                    session = getSessionFactory().newSession();
                }
            }
        }
        return session;
    }

    public void setDebugMode(boolean enable) {
        // LOGGING_ENABLED is a compile-time true, so SQL and bound-value logging follow the flag
        // passed in.
        if (LOGGING_ENABLED) {
            QueryBuilder.LOG_SQL = enable;
            QueryBuilder.LOG_VALUES = enable;
        }

    }

    /**
     * sessionFactory is cleared as well, so a later getSession reopens the helper and builds a
     * new factory and session.
     */
    public void release() {
        closeOpenHelper();
        clearSession();
    }

    public void clearSession() {
        if (session != null) {
            // clear() runs before the reference is dropped; the next getSession then builds a new
            // session from the factory.
            session.clear();
            session = null;
        }
    }

    public void closeOpenHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
            // The factory was built on the database of the helper just closed, so it is dropped
            // with it.
            sessionFactory = null;
        }
    }
}
