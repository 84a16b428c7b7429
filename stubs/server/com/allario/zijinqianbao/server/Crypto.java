// Stand-in for the platform's server: its side of com.callerix.library.security.CyptoUtils (DES/ECB/PKCS5, hex).
package com.allario.zijinqianbao.server;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;

/** Decodes what the app sends encoded (trade passwords...) and encodes what it decodes (real name, id number, e-mail, card number). */
public final class Crypto {

    /** The key CyptoUtils states; its hex is lowercase. */
    private static final String KEY = "zjqb2018";

    private Crypto() {
    }

    public static String encode(String plain) {
        if (plain == null) return null;
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The plain text, or null when the value is not a valid encoding. */
    public static String decode(String hex) {
        if (hex == null || hex.isEmpty() || hex.length() % 2 != 0) return null;
        try {
            byte[] in = new byte[hex.length() / 2];
            for (int i = 0; i < in.length; i++) in[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(in), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | NumberFormatException e) {
            return null;
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        Key key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8)));
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, key);
        return c;
    }
}
