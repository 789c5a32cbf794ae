package app.data.provider;

import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.db.dao.UserEntityDao;

import java.util.List;

import app.data.session.Session;
import data.db.DatabaseManager;

/**
 * Reads and writes the signed-in user in i_watch.db. One user row is kept.
 */
public class SessionProvider {
    private UserEntityDao userDao;

    /** Opens the database session if it is not open yet. */
    public void prepare() {
        Session session = DatabaseManager.getInstance().getSession();
        userDao = session.getUserEntityDao();
    }

    public void saveUser(UserEntity user) {
        if (user.getId() == null) {
            userDao.deleteAll();
        }
        userDao.insertOrReplace(user);
    }

    public UserEntity getUser() {
        List<UserEntity> users = userDao.queryBuilder().limit(1).list();
        return users.isEmpty() ? null : users.get(0);
    }

    public void clearUsers() {
        userDao.deleteAll();
    }
}
