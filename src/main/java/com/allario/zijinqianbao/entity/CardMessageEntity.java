/*
 * Holds one message left on a card, with its text, a long timestamp and the full cards of both the
 * sender and the receiver embedded.
 */
package com.allario.zijinqianbao.entity;

/**
 * 名片留言: senderCard 发送方名片, receiverCard 接收方名片
 */
public class CardMessageEntity {
    public String message;
    public long createTime;
    public BusinessCardEntity senderCard;
    public BusinessCardEntity receiverCard;

    public String getMessage() {
        return message;
    }

    public long getCreateTime() {
        return createTime;
    }

    public BusinessCardEntity getSenderCard() {
        return senderCard;
    }

    public BusinessCardEntity getReceiverCard() {
        return receiverCard;
    }
}
