package com.solrolor.renteto_parents.utils;

import android.content.Context;

public class Utils {

    /**
     * 登录、注册时写入的 "config"/"isLogin"
     */
    public static boolean isCheckLogin(Context context) {
        return MyConfig.getBoolean(context, "config", "isLogin", false);
    }

    public static boolean isEmity(String str) {
        return CommonUtils.isEmity(str);
    }
}
