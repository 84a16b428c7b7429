/*
 * Holds a card summary for one group member. Every field, including the flags, is a String, so
 * flags are compared as text, for example "0".equals(isExchange).
 */
package com.allario.zijinqianbao.entity;

/**
 * 名片分组成员: isExchange "0" 未交换名片, gender "1" 男
 */
public class GroupMemberEntity {
    public String memberId;
    public String cardId;
    public String headImg;
    public String nickName;
    public String gender;
    public String company;
    public String position;
    /**
     * A text flag, so a missing value is null rather than "0"; calling equals on the literal
     * avoids a NullPointerException.
     */
    public String isExchange;

    public String getMemberId() {
        return memberId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public String getCompany() {
        return company;
    }

    public String getPosition() {
        return position;
    }

    public String getIsExchange() {
        return isExchange;
    }
}
