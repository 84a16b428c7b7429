package com.allario.zijinqianbao.entity;

/**
 *
 * 银行卡实体类
 */

public class BankCardEntity {

    public String cardid;//银行卡卡号
    public String realname;//开户人名字
    public int cardStatus;//银行卡状态 0无效 1有效
    public long createtime;//创建时间
    public String bankcardid;//主键id
    public String remark;//备注

    /**
     * Only 1 counts as valid. The int default 0 and any other value are treated as invalid.
     */
    public boolean isBankCardValid() {//银行卡状态 0 无效 1有效
        return cardStatus == 1;
    }

}
