/*
 * Hashes a text with MD5 over its UTF-8 bytes and returns 32 lowercase hex characters. getInstance
 * hands out one shared instance and never uses its Context.
 */
package com.callerix.library.security;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要: 登录密码以 MD5 (32 位小写 hex) 发送
 */
public class EncryptUtil {

    private static final EncryptUtil sInstance = new EncryptUtil();

    public static EncryptUtil getInstance(Context context) {
        return sInstance;
    }

    public String getMd5Value(String text) {
        try {
            // A null text throws NullPointerException at getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            // b & 0xff turns the signed byte into 0-255, so %02x always prints two digits: byte -1
            // gives ff and byte 10 gives 0a.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
