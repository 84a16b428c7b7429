/*
 * Chat user record: the username is fixed when the object is built, the nickname can be set, and
 * the avatar has no setter, so it stays null.
 */
package com.wechat.domain;

/**
 * 聊天用户: 用户名, 昵称和头像
 */
public class EaseUser {

    private final String username;
    private String nickname;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
