package com.callerix.library.security;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 敏感字段 (交易密码、姓名、证件号等) 的加解密, 服务器保存并原样返回加密值。
 * Algorithm: DES/ECB/PKCS5Padding over the UTF-8 bytes, key = ASCII bytes of {@value #KEY};
 * the cipher text is written as lowercase hex (so it is file-name safe). decode reverses it.
 */
public class CyptoUtils {

    public static final String KEY = "zjqb2018";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encode(String data) {
        if (data == null) return null;
        byte[] bytes = des(Cipher.ENCRYPT_MODE, data.getBytes(UTF8));
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /** null (or text that is not a cipher of this key) gives null */
    public static String decode(String data) {
        if (data == null || data.length() % 2 != 0) return null;
        try {
            byte[] bytes = new byte[data.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(des(Cipher.DECRYPT_MODE, bytes), UTF8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] des(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(UTF8))));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
