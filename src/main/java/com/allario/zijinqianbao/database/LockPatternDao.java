/*
 * Static helpers that read and write user lock-pattern records through the shared DAO session
 * returned by WalletApplication.getDaoInstance(). Each call goes straight to UserLockPatternDao,
 * so that session must be ready before any method runs. Lookups by user name go through
 * queryUserLockPattern, which deleteByName reuses.
 */
package com.allario.zijinqianbao.database;

import android.util.Log;

import com.allario.zijinqianbao.WalletApplication;
import com.allario.zijinqianbao.entity.UserLockPattern;
import com.allario.zijinqianbao.entity.UserLockPatternDao;

import java.util.List;

/**
 * 存储用户的手势密码
 */

public class LockPatternDao {
    public static final String TAG = "LockPatternDao";

    /**
     * Uses insert-or-replace, so a record whose key already exists overwrites the stored row
     * instead of adding a second one.
     */
    public static void insertLockPattern(UserLockPattern usl) {
        WalletApplication.getDaoInstance().getUserLockPatternDao().insertOrReplace(usl);
    }

    public static void deleteLockPattern(long id) {
        WalletApplication.getDaoInstance().getUserLockPatternDao().deleteByKey(id);
    }

    /**
     * The lookup returns a UserLockPattern, so Java picks the entity overload below. When no row
     * matches, null is passed and nothing is deleted.
     */
    public static void deleteByName(String userName) {
        deleteLockPattern(queryUserLockPattern(userName));
    }

    public static void deleteLockPattern(UserLockPattern usl) {
        if (usl != null) {
            WalletApplication.getDaoInstance().getUserLockPatternDao().delete(usl);
        }
    }

    public static void updateLockPattern(UserLockPattern usl) {
        WalletApplication.getDaoInstance().getUserLockPatternDao().update(usl);
    }

    /**
     * Returns the first row whose user name equals userName, or null when the result is empty. If
     * several rows share a name, only one of them is returned.
     */
    public static UserLockPattern queryUserLockPattern(String userName) {
        List<UserLockPattern> list = WalletApplication.getDaoInstance().
                getUserLockPatternDao().queryBuilder()
                .where(UserLockPatternDao.Properties.User_name.eq(userName)).list();
        return list.size() > 0 ? list.get(0) : null;
    }

    public static List<UserLockPattern> queryAll() {
        return WalletApplication.getDaoInstance().getUserLockPatternDao().loadAll();
    }

    //打印所有对象
    public static void logUserPatternList() {
        Log.d(TAG, "-------------------打印数据表开始------------------");
        List<UserLockPattern> list = queryAll();
        // Only each row's user name is logged, not the pattern itself.
        for (UserLockPattern usl : list) {
            Log.d(TAG, "logUserPatternList: " + usl.getUser_name());
        }
        Log.d(TAG, "-------------------打印数据表结束------------------");
    }
}
