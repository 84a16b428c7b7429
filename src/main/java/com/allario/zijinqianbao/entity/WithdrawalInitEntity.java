/*
 * Holds withdrawal setup values: bank card, balances, minimum amount and handling-charge settings.
 * The boxed Double fields stay null until they are set.
 */
package com.allario.zijinqianbao.entity;

/**
 * 初始化提现实体
 */
public class WithdrawalInitEntity {
     public Double available;
     public String bankCode;
     public String bankName;
     public String bankNo;
     public Double withdrawMin;
     public Double handlingChargeFee;
     public String handlingChargeMode;
     public String handlingChargeWay;
     public Double balance;
}
