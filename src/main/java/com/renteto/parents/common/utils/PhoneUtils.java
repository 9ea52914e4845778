package com.renteto.parents.common.utils;

import com.renteto.parents.common.util.AppInfoUtils;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * 大陆手机号，null或空串返回false
     */
    public static boolean isMobileNumber(String s) {
        return AppInfoUtils.isPhoneNumber(s);
    }
}
