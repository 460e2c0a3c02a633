/*
 * Hashes text to a 32-character lower-case hex MD5 string, encoding the text as UTF-8 first.
 */
package com.biz.sanquan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The text's MD5 digest in lower-case hex.
     */
    public static String toMD5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // The & 0xff keeps a negative byte such as -1 from being sign-extended, so it
                // prints as "ff"; %02x pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
