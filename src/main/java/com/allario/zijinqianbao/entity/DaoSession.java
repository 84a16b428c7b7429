/*
 * greenDAO session holding the single DAO for UserLockPattern. The constructor takes that DAO's
 * config from the shared map, clones it so this session gets its own identity scope, and sets the
 * scope type. It then builds the DAO and registers it under the entity class so the generic
 * session methods can find it. clear() empties that per-session entity cache.
 */
package com.allario.zijinqianbao.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userLockPatternDaoConfig;

    private final UserLockPatternDao userLockPatternDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same config map.
        userLockPatternDaoConfig = daoConfigMap.get(UserLockPatternDao.class).clone();
        userLockPatternDaoConfig.initIdentityScope(type);

        userLockPatternDao = new UserLockPatternDao(userLockPatternDaoConfig, this);

        registerDao(UserLockPattern.class, userLockPatternDao);
    }
    
    /**
     * Drops cached entity instances, so later loads read from the database instead of returning
     * cached objects.
     */
    public void clear() {
        userLockPatternDaoConfig.clearIdentityScope();
    }

    public UserLockPatternDao getUserLockPatternDao() {
        return userLockPatternDao;
    }

}
