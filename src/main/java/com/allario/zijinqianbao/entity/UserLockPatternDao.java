/*
 * Maps UserLockPattern objects to rows of USER_LOCK_PATTERN through greenDAO's AbstractDao hooks.
 * createTable and dropTable manage the table. bindValues writes an entity into a statement,
 * readEntity builds or refills one from a cursor row, and updateKeyAfterInsert copies the new row
 * id back. All of these share one column order (_id, USER_NAME, LOCK_PATTERN), so adding a column
 * means changing the table SQL, Properties and every bind and read method together.
 */
package com.allario.zijinqianbao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "USER_LOCK_PATTERN" (greenDAO generated form).
 */
public class UserLockPatternDao extends AbstractDao<UserLockPattern, Long> {

    public static final String TABLENAME = "USER_LOCK_PATTERN";

    /**
     * Properties of entity UserLockPattern.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used by the cursor reads below, and the last is
         * the SQL column name; id lives in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "USER_NAME");
        public final static Property Lock_pattern = new Property(2, String.class, "lock_pattern", false, "LOCK_PATTERN");
    }


    public UserLockPatternDao(DaoConfig config) {
        super(config);
    }

    public UserLockPatternDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_LOCK_PATTERN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_NAME\" TEXT UNIQUE," + // 1: user_name (one pattern per user: a new one replaces it)
                "\"LOCK_PATTERN\" TEXT);"); // 2: lock_pattern
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_LOCK_PATTERN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserLockPattern entity) {
        // Clearing first is needed because null fields are skipped rather than bound. Without it,
        // a reused statement would keep the previous entity's value. A skipped id stays NULL,
        // which lets SQLite assign the INTEGER PRIMARY KEY itself.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }

        String lock_pattern = entity.getLock_pattern();
        if (lock_pattern != null) {
            stmt.bindString(3, lock_pattern);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserLockPattern entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }

        String lock_pattern = entity.getLock_pattern();
        if (lock_pattern != null) {
            stmt.bindString(3, lock_pattern);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; with offset 0 the key is
        // column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserLockPattern readEntity(Cursor cursor, int offset) {
        UserLockPattern entity = new UserLockPattern( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // lock_pattern
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserLockPattern entity, int offset) {
        // Refills an existing object in place instead of allocating a new one, using the same
        // ordinals as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLock_pattern(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserLockPattern entity, long rowId) {
        // Runs after an insert, so an entity saved without an id ends up holding the row id SQLite
        // assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserLockPattern entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserLockPattern entity) {
        // An entity whose id is still null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
