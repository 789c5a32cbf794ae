/*
 * Maps UserEntity objects to rows of the USER_ENTITY table through greenDAO's AbstractDao. The
 * base class calls bindValues to fill insert and update statements, readKey and readEntity to
 * build objects from query cursors, and updateKeyAfterInsert to hand back the new row id. Four
 * things share one column order and must change together: the Property ordinals, the column list
 * in createTable, the bind indices (ordinal plus one) and the cursor offsets in readEntity. The
 * Long id is the key. An entity whose id is null is inserted without one, and SQLite assigns it.
 */
package com.dc.drink.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dc.drink.db.bean.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import app.data.session.Session;

/**
 * DAO for table "USER_ENTITY", in the form greenDAO's generator writes.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, whether it is the primary
         * key, and column name. The ordinal must equal the column's position in createTable and
         * its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property Pic = new Property(5, String.class, "pic", false, "PIC");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Sign = new Property(8, String.class, "sign", false, "SIGN");
        /**
         * The underscore is kept to match the entity's getShop_name and setShop_name accessors.
         */
        public final static Property Shop_name = new Property(9, String.class, "shop_name", false, "SHOP_NAME");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, Session daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "_id INTEGER PRIMARY KEY" makes the column SQLite's rowid alias, so a row inserted with
        // a NULL id gets the next rowid. The order of the columns here fixes the positions that
        // the Properties ordinals and the bind and read indices depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"TOKEN\" TEXT," + // 3: token
                "\"NICKNAME\" TEXT," + // 4: nickname
                "\"PIC\" TEXT," + // 5: pic
                "\"GENDER\" TEXT," + // 6: gender
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"SIGN\" TEXT," + // 8: sign
                "\"SHOP_NAME\" TEXT," + // 9: shop_name
                "\"ADDRESS\" TEXT);"); // 10: address
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is false and the table is missing, SQLite rejects the statement with an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // The statement is reused for many entities, and null fields below are left unbound.
        // Clearing first turns those into NULL instead of a value left over from the previous
        // entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The array follows the column order from USER_ID on. Element i goes to parameter i + 2
        // because parameter 1 is _id. For example, getMobile is at i = 1 and binds to parameter 3,
        // the MOBILE column.
        String[] values = {entity.getUserId(), entity.getMobile(), entity.getToken(), entity.getNickname(),
                entity.getPic(), entity.getGender(), entity.getBirthday(), entity.getSign(), entity.getShop_name(),
                entity.getAddress()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    /**
     * This is the same binding for the platform SQLiteStatement. Keep both overloads in step when
     * a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String[] values = {entity.getUserId(), entity.getMobile(), entity.getToken(), entity.getNickname(),
                entity.getPic(), entity.getGender(), entity.getBirthday(), entity.getSign(), entity.getShop_name(),
                entity.getAddress()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block in the row. It is null when _id is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        // offset is where this entity's columns start in the cursor row, so the same code reads
        // rows whose columns start at a later position.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Each field is read from offset plus its ordinal. With offset 0, ADDRESS is column 10. A
        // NULL column becomes a null field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPic(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSign(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShop_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert is the new key. Writing it back
        // lets later updates and deletes of this object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        // getKey accepts a null entity and returns null. hasKey below expects a non-null one.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue UPDATE statements for existing UserEntity rows.
        return true;
    }
}
