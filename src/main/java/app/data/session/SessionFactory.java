/*
 * Wraps the local SQLite database for greenDAO and hands out sessions over it. Its only table
 * belongs to UserEntityDao. Both constructors end in the Database one, which registers that DAO so
 * that every session built from the shared daoConfigMap can reach it. DatabaseOpenHelper creates
 * the table when the database file is first made.
 */
package app.data.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dc.drink.db.dao.UserEntityDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of i_watch.db (greenDAO's generated DaoMaster): schema version, tables and sessions.
 */
public class SessionFactory extends AbstractDaoMaster {
    /**
     * Both the master and DatabaseOpenHelper receive this number, so raising it makes the open
     * helper run its upgrade callback on databases created at a lower version.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        UserEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        UserEntityDao.dropTable(db, ifExists);
    }

    public SessionFactory(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public SessionFactory(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering is what puts UserEntityDao's config into daoConfigMap, and a DAO missing
        // from that map has no config in any session made here.
        registerDaoClass(UserEntityDao.class);
    }

    public Session newSession() {
        // With the Session identity scope, loading the same key twice in one session returns the
        // same cached entity object.
        return new Session(db, IdentityScopeType.Session, daoConfigMap);
    }

    public Session newSession(IdentityScopeType type) {
        return new Session(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public DatabaseOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passing false issues a plain CREATE TABLE, which suits onCreate because it runs only
            // on a new file where the table cannot exist yet.
            createAllTables(db, false);
        }
    }
}
