/*
 * Plain data holder for sign-in state. Every field is public and mutable, each field has a getter
 * and none has a setter, and nothing here checks or derives values.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 签到状态: continueNum 连续签到天数, awards 每天的奖励
 */
public class SignStatusEntity {
    public boolean todaySign;
    public long firstSignTime;
    public int continueNum;
    /**
     * Null until something assigns it, so callers should check it before indexing by day.
     */
    public List<AwardsBean> awards;

    public boolean isTodaySign() {
        return todaySign;
    }

    public long getFirstSignTime() {
        return firstSignTime;
    }

    public int getContinueNum() {
        return continueNum;
    }

    public List<AwardsBean> getAwards() {
        return awards;
    }

    public static class AwardsBean {
        public int number;

        public int getNumber() {
            return number;
        }
    }
}
