/*
 * Formats a string resource with arguments, replacing each null or empty-text argument by an empty
 * string so it prints blank instead of "null", and returns an empty string if formatting fails.
 */
package com.solrolor.renteto_parents.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StringFormatter {

    public static String getFormattedString(Context context, int resId, Object... args) {
        String msg;
        try {
            List<Object> arr = new ArrayList<>();
            // Null or no arguments pass an empty array, so the resource is formatted with no
            // arguments.
            if (args != null && args.length != 0) {
                for (Object obj : args) {
                    if (obj == null || TextUtils.isEmpty(obj.toString())) {
                        arr.add("");
                    } else {
                        arr.add(obj);
                    }
                }
            }
            msg = context.getString(resId, arr.toArray());
        } catch (Exception ex) {
            // Any failure, such as an unknown resource id or arguments that do not fit the format,
            // returns "" after the stack trace is printed.
            msg = "";
            ex.printStackTrace();
        }
        return msg;
    }

}
