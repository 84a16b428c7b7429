/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hexadecimal text. Null
 * or empty input, or an unavailable MD5 algorithm, gives null instead.
 */
package com.baidu.mapsdkplatform.comapi.synchronization.e;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    private static final String TAG = Md5Utils.class.getSimpleName();

    public static String md5(String rawString) {
        String str = null;
        if (!TextUtils.isEmpty(rawString)) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so non-ASCII text hashes according
                // to that charset.
                messageDigest.update(rawString.getBytes());
                str = bytesToHex(messageDigest.digest());
            } catch (NoSuchAlgorithmException e) {
                a.a(TAG, "NoSuchAlgorithmException happened when get MD5 string", e);
            }
        }
        return str;
    }

    private static String bytesToHex(byte[] bytes) {
        int index = 0;
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[(bytes.length * 2)];
        int pos = 0;
        while (index < bytes.length) {
            // Masking with 255 turns the signed byte into 0 to 255; e.g. byte -1 becomes 255,
            // which gives the digits F and F.
            int value = bytes[index] & 255;
            hexChars[pos++] = hexDigits[value >>> 4];
            hexChars[pos++] = hexDigits[value & 15];
            index++;
        }
        // A 16-byte MD5 digest yields 32 characters, lowercased here although the digit table is
        // uppercase.
        return new String(hexChars).toLowerCase();
    }
}
