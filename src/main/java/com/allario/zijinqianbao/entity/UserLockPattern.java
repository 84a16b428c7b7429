/*
 * Holds one user's gesture lock pattern as a plain bean with an id, a user name and the pattern
 * string. The three fields can be filled by the three-argument constructor, or by the setters
 * after the empty one. toString prints all three values.
 */
package com.allario.zijinqianbao.entity;

/**
 * 用户手势密码实体建表
 */
public class UserLockPattern {
    private Long id;
    private String user_name;
    private String lock_pattern;

    public UserLockPattern(Long id, String user_name, String lock_pattern) {
        this.id = id;
        this.user_name = user_name;
        this.lock_pattern = lock_pattern;
    }

    /**
     * Leaves id, user_name and lock_pattern null until the setters are called.
     */
    public UserLockPattern() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLock_pattern() {
        return lock_pattern;
    }

    public void setLock_pattern(String lock_pattern) {
        this.lock_pattern = lock_pattern;
    }

    @Override
    public String toString() {
        return "UserLockPattern{" +
                "id=" + id +
                ", user_name='" + user_name + '\'' +
                ", lock_pattern='" + lock_pattern + '\'' +
                '}';
    }
}
