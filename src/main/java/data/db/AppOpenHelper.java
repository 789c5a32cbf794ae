/*
 * Opens the app database through the SessionFactory helper and, when the schema version rises,
 * migrates stored rows via MigrationHelper.
 */
package data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dc.drink.db.dao.UserEntityDao;

import app.data.session.SessionFactory;

public class AppOpenHelper extends SessionFactory.DatabaseOpenHelper {

    public AppOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    // 数据库版本升级时迁移数据
    @Override
    public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
        // Only a real upgrade migrates, and only the table behind UserEntityDao gets its matching
        // columns copied across.
        if (oldVersion < newVersion) {
            MigrationHelper.getInstance().migrate(db, UserEntityDao.class);
        }
    }
}
