/*
 * Computes the MD5 hash of a string as lowercase hexadecimal. The string is encoded to bytes,
 * passed through MessageDigest, and each digest byte becomes two hex characters through byteToHex.
 */
package com.solrolor.renteto_parents.utils.weixinpay;

import java.security.MessageDigest;

public class Md5Utils {
    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4",
            "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f" };
    //转换字节数组为16进制字串
    private static String toHex(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            resultSb.append(byteToHex(b[i]));
        }
        return resultSb.toString();
    }
    private static String byteToHex(byte b) {
        // Java bytes are signed, so negative values are shifted into 0..255; for example -1
        // becomes 255, giving digits 15 and 15, that is "ff".
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    public static String md5(String str, String charset) {
        String resultString = null;
        try {
            resultString = new String(str);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset falls back to the platform default encoding.
            if(charset==null || "".equals(charset)){
                resultString = toHex(md.digest(resultString.getBytes()));
            }
            else{
                resultString = toHex(md.digest(resultString.getBytes(charset)));
            }
        } catch (Exception exception) {
        }
        return resultString;

    }
}
