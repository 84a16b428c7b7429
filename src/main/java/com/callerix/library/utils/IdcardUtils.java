/*
 * Validates an 18-character resident ID number in three steps: the form of the text, a real birth
 * date no later than today, and the weighted check character. The number fails at the first step
 * that does not hold.
 */
package com.callerix.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18位居民身份证号校验：17位数字 + 校验位（数字或X），出生日期真实且不晚于今天，校验位符合 GB 11643
 */
public class IdcardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean validateCard(String idCard) {
        if (idCard == null) return false;
        String card = idCard.trim().toUpperCase(Locale.US);
        // After trimming and upper-casing, a lower-case x counts as X.
        if (!card.matches("^\\d{17}[\\dX]$")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Non-lenient parsing rejects dates that do not exist, such as 19990230, instead of
        // rolling them over.
        format.setLenient(false);
        try {
            // Characters 6 to 13 hold the birth date as yyyyMMdd.
            Date birth = format.parse(card.substring(6, 14));
            if (birth.after(new Date())) return false;
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, taken mod 11, picks the expected check
        // character. A remainder of 0 gives '1', and a remainder of 2 gives 'X'.
        return card.charAt(17) == CHECK_CODES.charAt(sum % 11);
    }
}
