/*
 * Computes the SHA-1 digest of a string and returns it as lowercase hexadecimal.
 */
package com.solrolor.renteto_parents.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Function:单向哈希(消息摘要运算)
 */

public class HashUtils {
    public static String sha1(String src) {
        String hashedString = "";
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so non-ASCII input gives the same hash
            // only where that charset matches.
            messageDigest.update(src.getBytes());
            byte[] messageDigestBytes = messageDigest.digest();

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigestBytes.length; i++) {
                // Masking with 0xFF makes negative bytes print as two digits, so -1 gives "ff"
                // rather than "ffffffff".
                String shaHex = Integer.toHexString(messageDigestBytes[i] & 0xFF);
                // Bytes below 0x10 are padded, so 0x0A becomes "0a" and the result is always 40
                // characters.
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }

            hashedString = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return hashedString;
    }
}
