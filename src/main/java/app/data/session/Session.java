/*
 * Wires the greenDAO session of the user table. The constructor clones the UserEntityDao config,
 * gives it an identity scope of the chosen type, creates the DAO and registers it for UserEntity;
 * getUserEntityDao then hands that DAO to callers.
 */
package app.data.session;

import com.dc.drink.db.bean.UserEntity;
import com.dc.drink.db.dao.UserEntityDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAO session of i_watch.db (greenDAO's generated DaoSession).
 */
public class Session extends AbstractDaoSession {

    private final IdentityScopeType identityScopeType;
    private final DaoConfig userEntityDaoConfig;
    private final UserEntityDao userEntityDao;

    public Session(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        identityScopeType = type;

        // Cloning leaves the shared config map unchanged, so this session gets its own identity
        // scope.
        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(UserEntity.class, userEntityDao);
    }

    /**
     * Drops the entities cached in the identity scope; rows in the database stay.
     */
    public void clear() {
        userEntityDaoConfig.clearIdentityScope();
    }

    public IdentityScopeType getIdentityScopeType() {
        return identityScopeType;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }
}
