/*
 * Public-field holder for a friend's login name, real name and registration time.
 */
package com.allario.zijinqianbao.entity;

public class FriendsEntity {
    public String loginname;            //":"ji",
    public String realname;             //":"ji",
    public long registertime;           //":1461214307000}
}
