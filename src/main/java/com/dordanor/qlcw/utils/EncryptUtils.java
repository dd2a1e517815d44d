/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 upper-case hex characters; any
 * exception yields an empty string.
 */
package com.dordanor.qlcw.utils;

import java.security.MessageDigest;

/**
 * 加密
 */
public class EncryptUtils {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** MD5 of the UTF-8 bytes, as upper-case hex */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask drops sign extension. For example, a byte 0xA7 is negative and shifts
                // to 0xFFFFFFFA; masking gives 10, which prints "A", and the low nibble prints
                // "7".
                out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
                out[i * 2 + 1] = HEX[digest[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return "";
        }
    }
}
