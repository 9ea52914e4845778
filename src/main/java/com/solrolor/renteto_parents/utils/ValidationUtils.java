/*
 * Static checks for phone numbers, passwords, a Luhn check digit and external storage state, plus
 * masking of part of a string. The regex checks share matches, which compiles the pattern on each
 * call and requires the whole input to match.
 */
package com.solrolor.renteto_parents.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

    /**
     * 判断是否是手机号
     *
     * @param mobiles 手机号
     * @return 是否是手机号
     */
    public static boolean isPhoneNumber(String mobiles) {
        // The whole string must be one of the listed three-character prefixes followed by exactly
        // eight digits.
        return matches("^(((1[3,8][0-9])|(15[0,1,2,3,5,6,7,8,9])|(14[5,7])|(17[0,6,7,8]))\\d{8})$", mobiles);
    }

    private static boolean matches(String regex, String mobiles) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static boolean isValidPassword(String password) {
        // Lower-casing first means letter case never matters; the result must be 8 to 16 letters
        // or digits and neither all digits nor all letters, e.g. "abc12345" passes and "12345678"
        // fails. A null password throws.
        return matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", password.toLowerCase(Locale.getDefault()));
    }

    public static String maskString(String str, int fromIndex, int endIndex) {

        if (TextUtils.isEmpty(str)) {
            str = "";
        } else if (fromIndex <= endIndex) {

            // Positions are treated as starting at 1: fromIndex is raised to at least 1 and
            // endIndex lowered to the last index. A fromIndex above endIndex returns the string
            // unchanged, and null or empty input returns "".
            if (fromIndex < 1) fromIndex = 1;
            if (endIndex >= str.length()) endIndex = str.length() - 1;

            // Example: ("13812345678", 4, 8) keeps "138", appends 8 − 4 = 4 stars, then appends
            // from index 7, giving "138****5678".
            StringBuilder sb = new StringBuilder();
            sb.append(str.substring(0, fromIndex - 1));
            for (int i = 0; i < endIndex - fromIndex; i++) {
                sb.append("*");
            }
            sb.append(str.substring(endIndex - 1, str.length()));
            str = sb.toString();
        }

        return str;
    }

    /**
     * 校验末位的 Luhn 校验位
     */
    public static boolean isValidCheckDigit(String checkDigit) {
        boolean isValid = false;
        if (!TextUtils.isEmpty(checkDigit)) {
            // All but the last character form the body, and the last character must equal the
            // digit computed from it; a one-character input leaves an empty body, which yields 'N'
            // and so false.
            String checkDigitStr = checkDigit.substring(0, checkDigit.length() - 1);
            char computed = computeCheckDigit(checkDigitStr);
            if (computed != 'N') {
                char verifyDigit = checkDigit.charAt(checkDigit.length() - 1);
                if (verifyDigit == computed) isValid = true;
            }
        }
        return isValid;
    }

    static char computeCheckDigit(String CheckDigit) {
        int sum = 0;
        char[] codePoints;
        if (CheckDigit != null && CheckDigit.trim().length() != 0 && CheckDigit.matches("\\d+")) {
            CheckDigit = CheckDigit.trim();
            codePoints = CheckDigit.toCharArray();
            int i = codePoints.length - 1;

            // Walks from the rightmost digit leftward while j runs 0, −1, −2 …; since j % 2 is 0
            // for even negatives too, the rightmost digit and every second one to its left are
            // doubled, and a two-digit product has its digits added (16 gives 7).
            for (int j = 0; i >= 0; --j) {
                int c = codePoints[i];
                int digit = c - 48;
                if (j % 2 == 0) {
                    digit *= 2;
                    digit = digit / 10 + digit % 10;
                }

                sum += digit;
                --i;
            }

            // The check digit brings the sum up to a multiple of 10, e.g. body "7992739871" sums
            // to 67 and gives '3'.
            if (sum % 10 == 0) {
                return '0';
            } else {
                return (char) (10 - sum % 10 + 48);
            }
        } else {
            // 'N' marks a body that is null, blank or not made only of digits.
            return 'N';
        }
    }

    /**
     * 判断外部存储是否已挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

}
