/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex. A null input
 * throws.
 */
package com.cynono.fighting.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要, 32 位小写十六进制
 */
public class MD5Utils {

    public static String string2MD5(String inStr) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(inStr.getBytes("UTF-8"))) {
                // & 0xff stops sign extension and %02x pads to two digits. Byte -1 gives "ff" and
                // byte 10 gives "0a", so the 16 digest bytes always become 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
