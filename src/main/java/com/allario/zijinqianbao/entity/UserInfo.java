/*
 * Plain holder of account fields with no behaviour; unlike in User, userId here is a long, and
 * there is no shared instance or check.
 */
package com.allario.zijinqianbao.entity;

public class UserInfo {

    public long userId;
    public String loginname;
    public String realname;
    public String wechatName;
    public long registertime;
    public long lastlogintime;
    public int logincount;
    public int isdel;
    public String gender;
    public int age;
    public String email;
    public String loginpwd;
    public String spreadcode;
    public String token;
    public int isLockPayPassword;

}
