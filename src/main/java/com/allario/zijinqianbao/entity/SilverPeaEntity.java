/*
 * One silver-bean ledger entry with public fields and getters only. The change is a signed long,
 * but the balance after it is kept as a String, so a caller doing arithmetic on the balance must
 * parse it first.
 */
package com.allario.zijinqianbao.entity;

/**
 * 银豆明细: silverBeanInOut 本次变动 (正为收入), silverBeanCurrent 变动后余额
 */
public class SilverPeaEntity {
    public long createtime;
    public String remark;
    public long silverBeanInOut;
    public String silverBeanCurrent;

    public long getCreatetime() {
        return createtime;
    }

    public String getRemark() {
        return remark;
    }

    public long getSilverBeanInOut() {
        return silverBeanInOut;
    }

    public String getSilverBeanCurrent() {
        return silverBeanCurrent;
    }
}
