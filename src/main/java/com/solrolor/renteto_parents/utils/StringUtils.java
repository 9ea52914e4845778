package com.solrolor.renteto_parents.utils;

public class StringUtils {

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
