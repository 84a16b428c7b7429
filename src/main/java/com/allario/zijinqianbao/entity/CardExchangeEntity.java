/*
 * Holds one card exchange request with both cards embedded as full BusinessCardEntity objects, so
 * the names, photos and titles of both sides come from one record.
 */
package com.allario.zijinqianbao.entity;

/**
 * 名片交换请求: requestorCard 对方名片, recipientCard 我的名片, status 0 待同意
 */
public class CardExchangeEntity {
    public String exchange_id;
    public int status;
    public BusinessCardEntity requestorCard;
    public BusinessCardEntity recipientCard;

    public String getExchange_id() {
        return exchange_id;
    }

    public int getStatus() {
        return status;
    }

    public BusinessCardEntity getRequestorCard() {
        return requestorCard;
    }

    public BusinessCardEntity getRecipientCard() {
        return recipientCard;
    }
}
