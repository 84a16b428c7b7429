/*
 * Groups what a product share needs: a ShareInfoBean with title, description, link and image, a
 * list of commission template entries and a list of silver bean share rewards. Each part is a
 * public nested class with getters and no further logic.
 */
package com.allario.zijinqianbao.entity;

import java.util.List;

/**
 * 商品分享奖励: 分享文案, 好友购买的佣金模板与分享得银豆
 */
public class ShareAwardEntity {
    public ShareInfoBean shareInfo;
    public List<CommissionTempDetailsBean> commissionTempDetails;
    public List<MallSharereWardsBean> mallSharereWards;

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public List<CommissionTempDetailsBean> getCommissionTempDetails() {
        return commissionTempDetails;
    }

    public List<MallSharereWardsBean> getMallSharereWards() {
        return mallSharereWards;
    }

    public static class ShareInfoBean {
        public String shareTitle;
        public String shareDesc;
        public String shareUrl;
        public String shareImg;

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getShareImg() {
            return shareImg;
        }
    }

    /**
     * consumptionTypes 0 为购买; calMethod 决定 level1 的单位 (金豆/克, 金豆/件 或 百分比)
     */
    public static class CommissionTempDetailsBean {
        public int consumptionTypes;
        public int calMethod;
        /**
         * A double, so percentage and per-unit rates fit the same field; for example, 5.0 reads as
         * 5 percent or as 5 beans per gram depending on calMethod.
         */
        public double level1;

        public int getConsumptionTypes() {
            return consumptionTypes;
        }

        public int getCalMethod() {
            return calMethod;
        }

        public double getLevel1() {
            return level1;
        }
    }

    public static class MallSharereWardsBean {
        /**
         * The whole number of silver beans for one reward entry.
         */
        public int silverBean;

        public int getSilverBean() {
            return silverBean;
        }
    }
}
