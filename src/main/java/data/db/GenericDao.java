/*
 * Gives generic insert, update, delete and query access to entities through the shared Session
 * from DatabaseManager. Some methods fetch the session from the manager on every call, while
 * others use the daoSession captured at construction or set through setDaoSession, so the two can
 * differ after release or setDaoSession. The insert, update and delete methods catch exceptions,
 * log them and report failure by returning false or by doing nothing. queryEntities and
 * loadAllEntities return null on failure.
 */
package data.db;

import android.util.Log;

import com.dc.drink.utils.AppLog;

import app.common.BuildConfig;
import app.data.session.Session;

import java.util.List;

public class GenericDao<T> {
    public static final String TAG = GenericDao.class.getSimpleName();
    public static final boolean DEBUG = BuildConfig.DEBUG;
    public Session daoSession;
    public org.greenrobot.greendao.identityscope.IdentityScopeType identityScope;
    public DatabaseManager databaseManager;

    /**
     * Creating a dao sets up the database on first use, because getSession builds the helper and
     * factory if they are missing.
     */
    public GenericDao() {
        databaseManager = DatabaseManager.getInstance();
        daoSession = databaseManager.getSession();
        identityScope = daoSession.getIdentityScopeType();
    }

    /**
     * Replaces the session used by this dao.
     *
     * @param daoSession The session to be used.
     */
    public void setDaoSession(Session daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * 插入单个实体
     *
     * @param entity 实体类
     * @return 是否插入成功
     */
    public boolean insertEntity(T entity) {
        boolean result = false;
        try {
            long insert = databaseManager.getSession().insert(entity);
            // A row id of -1 counts as failure; a thrown exception also leaves the result false.
            result = insert != -1;
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 更新数据
     *
     * @param entity 被更新的实体
     * @return 是否更新成功
     */
    public boolean updateEntity(T entity) {
        boolean result = false;
        try {
            // insertOrReplace also inserts when no row with that key exists, so this succeeds for
            // new entities too.
            long insert = databaseManager.getSession().insertOrReplace(entity);
            result = insert != -1;
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 在一个事务中更新数据
     *
     * @param entities 被更新的实体集合
     * @return 是否更新成功
     */
    public boolean updateEntities(final List<T> entities) {
        boolean result = false;
        // A null or empty list returns false without touching the database.
        if (entities != null && !entities.isEmpty()) {
            try {
                // All rows are written inside one runInTx call; the result turns true only if that
                // call returns without throwing.
                databaseManager.getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (T entity : entities) {
                            databaseManager.getSession().insertOrReplace(entity);
                        }
                    }
                });
                result = true;
            } catch (Exception e) {
                AppLog.e(TAG, e.toString());
            }
        }
        return result;
    }

    /**
     * 删除指定实体数据
     *
     * @param entity 实体
     */
    public void deleteEntity(final T entity) {
        // A null entity is ignored silently.
        if (null == entity) return;
        try {
            databaseManager.getSession().delete(entity);
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
    }

    /**
     * 删除指定实体数据
     *
     * @param entities 被删除的实体集合
     */
    public void deleteEntities(final List<T> entities, final Class clss) {
        if (entities == null || entities.isEmpty()) return;
        try {
            // clss only locates a dao to reach its session for the transaction; the deletes
            // themselves go through daoSession.
            daoSession.getDao(clss).getSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (T entity : entities) {
                        daoSession.delete(entity);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
    }

    /**
     * 删除数据表所有实体数据
     *
     * @param clss 被删除的实体类
     * @return 是否删除成功
     */
    public boolean deleteAllEntities(Class clss) {
        boolean result = false;
        try {
            // Prefers the session captured at construction and falls back to the manager's if it
            // has been set to null.
            if (daoSession != null) {
                daoSession.deleteAll(clss);
            } else {
                databaseManager.getSession().deleteAll(clss);
            }
            result = true;
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * 保存数据
     *
     * @param entity 被添加的实体
     */
    public void saveEntity(T entity) {
        try {
            daoSession.insertOrReplace(entity);
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
    }

    /**
     * 保存数据
     *
     * @param entities 被添加的实体集合
     * @return 是否成功
     */
    public boolean insertEntities(final List<T> entities, final Class clss) {
        boolean result = false;
        if (entities != null && !entities.isEmpty()) {
            try {
                // Same pattern as deleteEntities: existing rows with the same key are replaced,
                // and any exception is logged through Log and yields false.
                daoSession.getDao(clss).getSession().runInTx(new Runnable() {
                    @Override
                    public void run() {
                        for (T entity : entities) {
                            daoSession.insertOrReplace(entity);
                        }
                    }
                });
                result = true;
            } catch (Exception e) {
                Log.e(TAG, e.toString());
            }
        }
        return result;
    }

    public String getTableName(Class clss) {
        return  daoSession.getDao(clss).getTablename();
    }

    /**
     * 根据主键加载实体对象
     *
     * @param key 实体主键
     * @return T 实体对象
     */
    @SuppressWarnings("unchecked")
    public T loadEntity(long key, Class clss) {
        // Nothing is caught here: load errors reach the caller, and a clss whose entity is not T
        // only fails later, when the caller uses the result as T.
        return (T) daoSession.getDao(clss).load(key);
    }

    /**
     * 根据查询条件返回指定实体集合
     *
     * @param whereCondition 查询条件
     * @return 对象集合
     */
    @SuppressWarnings("unchecked")
    public List<T> queryEntities(Class clss, String whereCondition, String... params) {
        List<T> entities = null;
        try {
            Object o = daoSession.getDao(clss);
            // A class without a dao yields null rather than an exception.
            if (o == null) {
                return null;
            }
            // whereCondition is the SQL text after the select clause, with each ? bound from
            // params in order.
            entities = (List<T>) daoSession.getDao(clss).queryRaw(whereCondition, params);
        } catch (Exception e) {
            AppLog.e(TAG, e.toString());
        }
        return entities;
    }

    /**
     * 加载表中所有实体数据
     *
     * @return 对象集合
     */
    @SuppressWarnings("unchecked")
    public List<T> loadAllEntities(Class clss) {
        List<T> entities = null;
        try {
            entities = (List<T>) daoSession.getDao(clss).loadAll();
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return entities;
    }

    /**
     * 关闭数据库
     */
    public void closeDatabase() {
        // Closes the shared helper, which affects every other dao using the manager.
        databaseManager.release();
    }

    /**
     * 清除会话
     */
    public void clearIdentityScope() {
        // Clears daoSession, which may not be the manager's current session after release or
        // setDaoSession.
        daoSession.clear();
    }
}
