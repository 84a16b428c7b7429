/*
 * Holds one bean transaction record behind plain getters and setters: creation time, the current
 * amount, the amount moved, a remark and a type code.
 */
package com.allario.zijinqianbao.entity;

/*
*"createtime": 创建时间,
*"goldbeancurrent": 当前锁豆数量,
*"goldbeaninout": 本次交易锁豆数量,
*"remark": 交易描述,
*"typeid": 交易类型(锁豆使用途径)，
*         线上线下：        1,消费抵支；2,生活缴费抵支；3,扫二维码支付
 */
public class ActPeaEntity {

    private long createtime;
    /**
     * Unlike goldBeanInOut, which is a long, the current amount is a String, so it must be parsed
     * before any arithmetic.
     */
    private String goldBeanCurrent;
    private long goldBeanInOut;
    private String remark;
    private int typeid;


    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getGoldBeanCurrent() {
        return goldBeanCurrent;
    }

    public void setGoldBeanCurrent(String goldBeanCurrent) {
        this.goldBeanCurrent = goldBeanCurrent;
    }

    public long getGoldBeanInOut() {
        return goldBeanInOut;
    }

    public void setGoldBeanInOut(long goldBeanInOut) {
        this.goldBeanInOut = goldBeanInOut;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
            this.typeid = typeid;
    }

}
