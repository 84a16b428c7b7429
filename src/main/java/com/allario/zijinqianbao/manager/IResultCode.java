/*
 * Collects server result codes as string constants, grouped under the nested User interface.
 * Interface fields are implicitly public static final, so callers reference them as
 * IResultCode.User.NAME. The codes must be compared with equals, as strings. No two constants
 * share a value.
 */
package com.allario.zijinqianbao.manager;

/**
 * 返回结果集
 */

public interface IResultCode {
    /**
     * User covers account, password, identity and bank card results. Most codes are six characters
     * long, but four are seven characters long, such as "2000077". Matching is by exact string, so
     * "2000077" is not the same code as "200077".
     */
    interface User {
        String ERROR_LOGIN_PASSWORD_INVALID = "200007";

        String ERROR_NOT_BING_EMAIL = "200072";
        String ERROR_NOBIND_OPENID = "200074";
        String ERROR_LOGINNAME_ACTIVATE = "2000077";
        String ERROR_LOGIN_INFO = "2000076";
        String ERROR_USER_INFO_ERROR = "2000078";
        String ERROR_NO_OPENID = "200073";                // 未绑定微信

        /**
         * 200070 and 200060 both describe a new password equal to the old one. The trade-password
         * case has its own code, 2000075.
         */
        String ERROR_PASSWORD_IS_SAME = "200070";         // 新旧登录密码相同
        String ERROR_TRADE_PASSWORD_IS_SAME = "2000075";  // 新旧交易密码相同
        String NEW_PASS_EQUAL_OLD_PASS = "200060";        // 新密码与原密码相同
        String ERROR_USER_IS_COC = "200064";
        String ERROR_USERNAME_NO_PERMISSION = "200003";
        String ERROR_CAR_NUMBER_MAX = "200071";

        String ERROR_ID_CARD = "200050";                  // 身份证不正确
        String CONSIGNEE_ADDRESS_NUMBER_CEILING = "200041";
        String ERROR_USER_NOT_INVESTOR = "200044";
        String ERROR_USER_NOT_COMPANY_INVESTOR = "200045";
        String ERROR_USER_NOT_LEAD_INVESTOR = "200046";
        String ERROR_USER_NOT_LEAD_INVESTOR_CONDITION = "200047";
        String ERROR_USER_NOT_IN_THIRD_PARTY = "200048";

        String ERROR_USER_NOT_EXIST = "200010";
        String USER_ERROR_EMAIL_NOEXIST = "200021";
        String USER_ERROR_LOGINNAME_EXIST = "200020";
        String USER_ERROR_PONE_EXIST = "200019";
        String ERROR_LOGIN_PASSWORD_CEILING = "200043";
        String USER_LOGIN_LOCK = "200042";

        String USER_ERROR_ID_CARD_EXIST = "200049";
        String USER_UNUSE_THIRD = "200051";
        String USER_USE_THIRD = "200052";
        String USER_CERT_COUNT_ERROR = "200054";  // 实名认证次数超限
        String BANK_CARD_EXIST = "200053";        // 用户银行卡已存在
        /**
         * 200063 is a separate code from BANK_CARD_EXIST (200053) despite the near-identical name.
         * A check against one does not catch the other.
         */
        String BANK_CARD_IS_EXIST = "200063";
        String BANK_CARD_NOT_EXIST = "200055";    // 银行卡不存在

        String USER_NAME_UNSTANDARD = "200059";   // 姓名不合规
        String ERROR_ORG_AUTH = "200058";


        String ERROR_PASSWORD_IS_NULL = "200005";
        String ERROR_DIS_ACCREDIT = "200001";
        String ERROR_USERNAME_OR_PASSWORD = "200002";
        String ERROR_USERNAME_VERCODE_INVALID = "200004";
        String ERROR_DEAL_PASSWORD_INVALID = "200006";
        String ERROR_DEAL_RPT_PASSWORD_INVALID = "200008";
        String ERROR_LOGIN_TIMEOUT = "200062";
        String ERROR_DEAL_PASSWORD_IS_NULL = "200014";

        String UNSET_DEAL_PASSWORD_INVALID = "200011";
        String ID_CARD_FLAG_INVALID = "200013";
        String PHONE_FLAG_INVALID = "200012";

        String USER_ERROR_PONE_NOEXIST = "200022";
        String USER_ERROR_EMAIL_EXIST = "200018";
        String USER_ERROR_INVITECODE_NOEXIST = "200023";
    }
}
