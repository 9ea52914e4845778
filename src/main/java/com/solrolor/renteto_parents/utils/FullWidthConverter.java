/*
 * Converts full-width characters in a string to their half-width forms.
 */
package com.solrolor.renteto_parents.utils;

/**
 * 全角半角转换
 */
public class FullWidthConverter {

    /**
     * 全角转半角
     *
     * @param input 待转换的字符串
     * @return 半角字符串
     */
    public static String toHalfWidth(String input) {
        String result;
        if (input != null) {
            char c[] = input.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // The ideographic space becomes an ordinary space.
                if (c[i] == '\u3000') {
                    c[i] = ' ';
                } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                    // U+FF01 to U+FF5E shift down by 65248 (0xFEE0) onto U+0021 to U+007E, e.g.
                    // full-width A (U+FF21) becomes A (U+0041); all other characters stay as they
                    // are.
                    c[i] = (char) (c[i] - 65248);
                }
            }
            result = new String(c);
        } else {
            // Null input yields an empty string rather than null.
            result = "";
        }
        return result;
    }

}
