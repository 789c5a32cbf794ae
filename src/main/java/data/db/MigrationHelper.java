/*
 * Carries table data across a schema change by copying it out, recreating the schema and copying
 * it back. migrate first copies, for each dao class given, the columns present both in the old
 * table and in the entity into a table named with a _TEMP suffix. It then drops and recreates the
 * tables through SessionFactory, inserts the temp rows into each new table (filling new numeric or
 * boolean columns with 0), and drops the temp table. Only the dao classes passed in get temp
 * copies, and those copies must exist before the drop.
 */
package data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import app.data.session.SessionFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.Property;

public class MigrationHelper {
    public static final String MIGRATION_ERROR_MESSAGE = "MIGRATION HELPER - CLASS DOESN'T MATCH WITH THE CURRENT PARAMETERS";
    /**
     * Lazily created singleton without locking; it holds no state besides itself.
     */
    public static MigrationHelper instance;

    public static MigrationHelper getInstance() {
        if (instance == null) {
            instance = new MigrationHelper();
        }
        return instance;
    }

    public void migrate(org.greenrobot.greendao.database.Database db, Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses) {
        createTempTables(db, daoClasses);
        // Dropping comes only after createTempTables succeeded; any failure there rethrows and
        // never reaches this line.
        SessionFactory.dropAllTables(db, true); // 删除旧表
        SessionFactory.createAllTables(db,false); // 创建新表
        restoreFromTempTables(db,daoClasses);
    }

    /**
     * create temp tables with subset of columns
     *
     * @param db database
     * @param daoClasses List of needed daoClasses
     */
    private void createTempTables(org.greenrobot.greendao.database.Database db,Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses){
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig describes the current entity, so its properties are the columns of the new
            // schema, while tablename is still the old table's name.
            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db,daoClasses[i]);
            String divider = "";
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();
            StringBuilder createTableStringBuilder = new StringBuilder();
            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");
            for (int j = 0; j <  daoConfig.properties.length; j++) {
                String columnName =  daoConfig.properties[j].columnName;
                // Only columns found in both the old table and the entity are copied. Example: old
                // table ID, NAME and entity ID, NAME, AGE give a temp table of ID, NAME; a column
                // only in the old table is discarded.
                if (getColumnNames(db, tableName).contains(columnName)) {
                    properties.add(columnName);
                    String type = null;
                    try {
                        // An unsupported Java type prints the exception and leaves type null, so
                        // the text null is appended as that column's type.
                        type = getColumnType(daoConfig.properties[j].type);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    createTableStringBuilder.append(divider).append(columnName).append(" ").append(type);

                    // Keeping the primary key on the temp table preserves key uniqueness for the
                    // copied rows.
                    if ( daoConfig.properties[j].primaryKey) {
                        createTableStringBuilder.append(" PRIMARY KEY");
                    }
                    divider = ",";
                }
            }
            createTableStringBuilder.append(");");
            // A failed create or insert is printed and rethrown, so the migration stops before
            // any table is dropped.
            try {
                db.execSQL(createTableStringBuilder.toString());
                // The same column list is used on both sides, so values line up by name.
                db.execSQL("INSERT INTO " + tempTableName + " (" + TextUtils.join(",", properties) + ") SELECT " + TextUtils.join(",", properties) + " FROM " + tableName + ";");
            } catch (SQLiteException exception) {
                exception.printStackTrace();
                throw exception;
            }

        }
    }

    /**
     * restore data from temp tables to the new tables
     *
     * @param db database
     * @param daoClasses List of needed daoClasses
     */
    private void restoreFromTempTables(org.greenrobot.greendao.database.Database db,Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>... daoClasses){
        for (int i = 0; i < daoClasses.length; i++) {
            org.greenrobot.greendao.internal.DaoConfig daoConfig = new org.greenrobot.greendao.internal.DaoConfig(db,daoClasses[i]);
            String tableName = daoConfig.tablename;
            String tempTableName = daoConfig.tablename.concat("_TEMP");
            ArrayList<String> properties = new ArrayList<>();
            ArrayList<String> propertiesQuery = new ArrayList<>();
            StringBuilder createTableStringBuilder = new StringBuilder();
            createTableStringBuilder.append("CREATE TABLE ").append(tempTableName).append(" (");
            for (int j = 0; j <  daoConfig.properties.length; j++) {
                String columnName =  daoConfig.properties[j].columnName;

                // The temp table holds exactly the columns shared by the old and new schema, so
                // any entity column missing here is new.
                if (getColumnNames(db, tempTableName).contains(columnName)) {
                    properties.add(columnName);
                    propertiesQuery.add(columnName);
                } else {
                    try {
                        // For a new INTEGER, DOUBLE or BOOLEAN column the select supplies a
                        // constant 0 at that position while the insert names the column, so old
                        // rows get a default. New TEXT columns are left out of both lists and take
                        // the new table's default; an unsupported type throws inside
                        // getColumnType, is printed, and the column is left out.
                        if (getColumnType(daoConfig.properties[j].type).equals("INTEGER")) {
                            propertiesQuery.add("0 as" + columnName);
                            properties.add(columnName);
                        } else if (getColumnType(daoConfig.properties[j].type).equals("DOUBLE")) {
                            propertiesQuery.add("0 as" + columnName);
                            properties.add(columnName);
                        } else if (getColumnType(daoConfig.properties[j].type).equals("BOOLEAN")) {
                            propertiesQuery.add("0 as" + columnName);
                            properties.add(columnName);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            StringBuilder insertTableStringBuilder = new StringBuilder();
            // properties and propertiesQuery grow in step, so the nth select item fills the nth
            // named column.
            insertTableStringBuilder.append("INSERT INTO ").append(tableName).append("(")
                    .append(TextUtils.join(",", properties)).append(") SELECT ")
                    .append(TextUtils.join(",", propertiesQuery)).append(" FROM ").append(tempTableName).append(";");
            StringBuilder dropTableStringBuilder = new StringBuilder();
            dropTableStringBuilder.append("DROP TABLE ").append(tempTableName);
            try {
                db.execSQL(insertTableStringBuilder.toString());
                // The temp table is dropped only after its rows were copied; a failure rethrows
                // and leaves the temp table in place.
                db.execSQL(dropTableStringBuilder.toString());
            } catch (SQLiteException exception) {
                exception.printStackTrace();
                throw exception;
            }
        }
    }

    /**
     * get the SQLite type
     *
     * @param clazz Class to cast to SQLite
     * @return String String
     * @throws Exception Exception
     */
    private String getColumnType(Class<?> clazz) throws Exception {

        String type;

        // Boxed and primitive forms map alike, e.g. Long and long both give INTEGER. Any other
        // class, such as Float, throws with the class name appended to MIGRATION_ERROR_MESSAGE.
        if (clazz.equals(String.class)) {
            type = "TEXT";
        } else if (clazz.equals(Long.class) || clazz.equals(Integer.class) || clazz.equals(int.class) || clazz.equals(long.class)) {
            type = "INTEGER";
        } else if (clazz.equals(Double.class) || clazz.equals(double.class)) {
            type = "DOUBLE";
        } else if (clazz.equals(Boolean.class) || clazz.equals(boolean.class)) {
            type = "BOOLEAN";
        } else {

            Exception exception = new Exception(MIGRATION_ERROR_MESSAGE.concat(" - Class: ").concat(clazz.toString()));
            exception.printStackTrace();
            throw exception;
        }
        return type;
    }

    /**
     * return columns names of a given table
     *
     * @param db database
     * @param tableName String table name
     * @return List String table's column's names
     */
    private List<String> getColumnNames(org.greenrobot.greendao.database.Database db, String tableName) {
        List<String> columns = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the cursor's column header is needed, and it is available even when the table
            // has no rows. A missing table throws, is logged, and yields an empty list, so no
            // column matches.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " limit 1", null);
            if (cursor != null) {
                columns = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
            }
        } catch (Exception e) {
            Log.v(tableName, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return columns;
    }
}
