/*
 * Checks and reshapes strings: regex checks for mobile number, email and letters-and-digits text,
 * masking of phone and email, whitespace removal, un-escaping of HTML entities, and two-decimal
 * money text.
 */
package com.callerix.library.utils;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class StringUtils {

    /** 11位大陆手机号 */
    public static boolean isMobileNO(String mobile) {
        // 1, then 3-9, then nine more digits: 11 in all.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /** 只含字母、数字 */
    public static boolean isLetterNumber(String text) {
        return text != null && Pattern.matches("^[A-Za-z0-9]+$", text);
    }

    /** 手机号中间4位打码：138****5678 */
    public static String parse3_4Hint(String phone) {
        // Text shorter than 7 characters, or null, is returned unmasked.
        if (phone == null || phone.length() < 7) return phone;
        // "13812345678" becomes "138****5678". The first 3 and last 4 characters are kept,
        // whatever the length.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** 邮箱打码：abc****@qq.com */
    public static String parseEmail(String email) {
        // A null email throws here.
        int at = email.indexOf('@');
        if (at <= 0) return email;
        return email.substring(0, Math.min(3, at)) + "****" + email.substring(at);
    }

    /** 去掉空白字符 */
    public static String delSpace(String text) {
        return text == null ? "" : text.replaceAll("\\s", "");
    }

    /** 还原转义过的html（&lt;p&gt; 转回 <p>） */
    public static String replaceHtml(String html) {
        if (html == null) return "";
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }

    /** 金额文本保留两位小数，如 "275.3" 转成 "275.30" */
    public static String getDecimalFormat(String amount) {
        // Text that is not a number throws NumberFormatException. DecimalFormat's default rounding
        // is HALF_EVEN.
        return new DecimalFormat("#0.00").format(Double.parseDouble(amount));
    }
}
