/*
 * Carries a user's business card together with a few account-level values. The outer bean holds a
 * nested BusinessCardBean, two boolean flags, a login name and an Integer code, and the nested
 * bean holds the card's contact, job and visibility fields. Both types are plain getter and setter
 * beans with no logic. Default Java serialization of the outer bean writes the nested bean as part
 * of it, which works only because BusinessCardBean is Serializable as well. verifedCode exists on
 * both levels as two unrelated fields, and setting one never changes the other.
 */
package com.allario.zijinqianbao.entity;

import java.io.Serializable;

/**
 * The serialization version is derived from the class structure. Changing the fields of this class
 * or of BusinessCardBean changes it and breaks reading instances serialized before the change.
 */
public class CardInfoEntity implements Serializable{

    /**
     * Null until set; getBusinessCard then returns null, so callers must check it before reading
     * card fields.
     */
    private BusinessCardBean businessCard;
    /**
     * Both flags are primitive booleans, so an unset flag reads false, the same as an explicit
     * false.
     */
    private boolean exchangeInfo;
    private boolean collectionInfo;
    private String loginName;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int while null throws
     * NullPointerException.
     */
    private Integer verifedCode;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public Integer getVerifedCode() {
        return verifedCode;
    }

    public void setVerifedCode(Integer verifedCode) {
        this.verifedCode = verifedCode;
    }

    public boolean isExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(boolean exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public boolean isCollectionInfo() {
        return collectionInfo;
    }

    public void setCollectionInfo(boolean collectionInfo) {
        this.collectionInfo = collectionInfo;
    }

    public BusinessCardBean getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(BusinessCardBean businessCard) {
        this.businessCard = businessCard;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer CardInfoEntity. Its
     * field declarations are scattered among the accessors, which has no effect on behaviour.
     */
    public static class BusinessCardBean implements Serializable{
        /**
         * gender : 0
         * industry : 贵金属
         * displayRealName:0,//是否展示真实姓名（0：否，1:是）
         * goldNo: 金融工号
         * openFlag : 0
         * industryCode:行业Code
         * areaIdPath:所在地,
         * areaNamePath:所在地,
         * email:电子邮件,
         * emailOpenType:是否公开此信息（“1”：公开，“0”不公开）,
         */

        private String cardId;
        private String company;
        private String phone;
        private String position;
        private String jobDescription;
        private String gender;//性别为无，则对应及其它字段为空，状态值2
        /**
         * phoneOpenType, emailOpenType and wechatOpenType are Strings, so test them with equals,
         * as in "1".equals(emailOpenType), which also returns false for null instead of throwing.
         */
        private String phoneOpenType;
        private String industry;
        private Integer verifedCode;
        /**
         * goldNo and modifyGoldNo are separate fields; setting either leaves the other as it was.
         */
        private String goldNo;
        private String modifyGoldNo;

        public Integer getVerifedCode() {
            return verifedCode;
        }

        public void setVerifedCode(Integer verifedCode) {
            this.verifedCode = verifedCode;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getPhoneOpenType() {
            return phoneOpenType;
        }

        public void setPhoneOpenType(String phoneOpenType) {
            this.phoneOpenType = phoneOpenType;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public void setIndustryCode(String industryCode) {
            this.industryCode = industryCode;
        }

        private String industryCode;

        public String getGoldNo() {
            return goldNo;
        }

        public void setGoldNo(String goldNo) {
            this.goldNo = goldNo;
        }

        /**
         * Primitive int, so an unset value reads 0, which is the value the class comment gives for
         * not showing the real name.
         */
        private int displayRealName;


        public int getDisplayRealName() {
            return displayRealName;
        }

        public void setDisplayRealName(int displayRealName) {
            this.displayRealName = displayRealName;
        }

        public String getModifyGoldNo() {
            return modifyGoldNo;
        }

        public void setModifyGoldNo(String modifyGoldNo) {
            this.modifyGoldNo = modifyGoldNo;
        }

        private String areaIdPath;
        private String areaNamePath;
        private String email;

        public String getAreaIdPath() {
            return areaIdPath;
        }

        public void setAreaIdPath(String areaIdPath) {
            this.areaIdPath = areaIdPath;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        /**
         * getDefalut and setDefalut read and write the int field declared just after them, which
         * defaults to 0.
         */
        public int getDefalut() {
            return defalut;
        }

        public void setDefalut(int defalut) {
            this.defalut = defalut;
        }

        private int defalut;
        private String emailOpenType;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmailOpenType() {
            return emailOpenType;
        }

        public void setEmailOpenType(String emailOpenType) {
            this.emailOpenType = emailOpenType;
        }

        public String getAreaNamePath() {
            return areaNamePath;
        }

        public void setAreaNamePath(String areaNamePath) {
            this.areaNamePath = areaNamePath;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        private String headImg;
        private String nickName;
        private String wechat;

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getWechatOpenType() {
            return wechatOpenType;
        }

        public void setWechatOpenType(String wechatOpenType) {
            this.wechatOpenType = wechatOpenType;
        }

        private String wechatOpenType;
        /**
         * userId here is a primitive long, unlike the String userId in BuyBackRecordEntity, so it
         * can never be null and reads 0 until set.
         */
        private long userId;
        private String realName;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getOpenFlag() {
            return openFlag;
        }

        public void setOpenFlag(int openFlag) {
            this.openFlag = openFlag;
        }

        /**
         * openFlag is also a primitive int defaulting to 0, matching the 0 shown for it in the
         * class comment's sample.
         */
        private int openFlag;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getJobDescription() {
            return jobDescription;
        }

        public void setJobDescription(String jobDescription) {
            this.jobDescription = jobDescription;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }


}
