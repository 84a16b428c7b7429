/*
 * Holds one card group. groupNumber is a separate count, so it need not match the size of the
 * member list, which stays null when not assigned.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 名片分组: groupNumber 成员数, member 成员
 */
public class CardGroupListEntity {
    public int groupId;
    public String groupName;
    public int groupNumber;
    public List<GroupMemberEntity> member;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public List<GroupMemberEntity> getMember() {
        return member;
    }
}
