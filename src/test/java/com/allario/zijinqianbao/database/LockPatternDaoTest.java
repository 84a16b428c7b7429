/*
 * Walks gesture-lock rows through LockPatternDao's static calls: insert, lookup by user name,
 * update, replace by id, delete by name and delete by id. The store is checked after each step.
 * Clearing the DAO session between steps makes the later queries load rows rather than cached
 * entities.
 */
package com.allario.zijinqianbao.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allario.zijinqianbao.WalletApplication;
import com.allario.zijinqianbao.entity.UserLockPattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gesture-lock store: greenDAO rows in WalletApplication's database, through LockPatternDao.
 */
@RunWith(RobolectricTestRunner.class)
public class LockPatternDaoTest {

    @Test
    public void insertsQueriesUpdatesAndDeletesPatterns() {
        UserLockPattern pattern = new UserLockPattern(null, "13800000000", "0,1,2,5,8");
        LockPatternDao.insertLockPattern(pattern);
        // Inserting an entity whose id is null fills in that entity's id.
        assertNotNull(pattern.getId());
        assertEquals("0,1,2,5,8", LockPatternDao.queryUserLockPattern("13800000000").getLock_pattern());
        // A user name with no row yields null, not an empty entity.
        assertNull(LockPatternDao.queryUserLockPattern("13900000000"));

        pattern.setLock_pattern("2,4,6");
        LockPatternDao.updateLockPattern(pattern);
        WalletApplication.getDaoInstance().clear(); // later loads read the rows, not cached entities
        assertEquals("2,4,6", LockPatternDao.queryUserLockPattern("13800000000").getLock_pattern());

        // Same key again replaces the row.
        LockPatternDao.insertLockPattern(new UserLockPattern(pattern.getId(), "13800000000", "1,2,3"));
        // The session is cleared again so that the count and the lookup see the replaced row.
        WalletApplication.getDaoInstance().clear();
        // An insert that reuses an existing id replaces that row rather than adding one, so the
        // count stays at 1.
        assertEquals(1, LockPatternDao.queryAll().size());
        assertEquals("1,2,3", LockPatternDao.queryUserLockPattern("13800000000").getLock_pattern());

        // A second user with a null id gets a row of its own, so the count becomes 2.
        LockPatternDao.insertLockPattern(new UserLockPattern(null, "13900000000", "3,4,5"));
        assertEquals(2, LockPatternDao.queryAll().size());
        LockPatternDao.deleteByName("13800000000");
        assertNull(LockPatternDao.queryUserLockPattern("13800000000"));
        // Deleting by id needs the row's id, which comes from a lookup by name.
        LockPatternDao.deleteLockPattern(LockPatternDao.queryUserLockPattern("13900000000").getId());
        assertTrue(LockPatternDao.queryAll().isEmpty());
    }
}
