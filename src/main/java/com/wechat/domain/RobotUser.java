/*
 * An EaseUser adding no fields; its username is passed up lowercased.
 */
package com.wechat.domain;

/**
 * @Description:机器人类。不需要特殊字段
 *
 */
public class RobotUser extends EaseUser{
    public RobotUser(String username) {
        super(username.toLowerCase());
    }
}
