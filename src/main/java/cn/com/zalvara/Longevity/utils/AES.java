/*
 * Turns text into Base64 ciphertext and back with one fixed AES key. Decrypt reverses Encrypt.
 * Both give an empty string for null or empty input and for any failure, so callers can't tell
 * these cases apart by the result.
 */
package cn.com.zalvara.Longevity.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 text: the request field "para" and every response body.
 */
public class AES {

    /**
     * AES accepts only 16, 24 or 32 byte keys; any other length makes init throw, and both methods
     * then return empty.
     */
    private static final byte[] KEY = "zalvaraLongevity".getBytes(StandardCharsets.UTF_8);

    public static String Encrypt(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            // NO_WRAP keeps the Base64 on one line, and Decrypt must use the same flag.
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String Decrypt(String content) {
        if (content == null || content.isEmpty()) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, a wrong block length or bad padding all end here.
            return "";
        }
    }
}
