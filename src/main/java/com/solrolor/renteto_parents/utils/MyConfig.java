package com.solrolor.renteto_parents.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrolor.renteto_parents.bean.EditParentPhoneBean;
import com.solrolor.renteto_parents.bean.EditParentPwdBean;
import com.solrolor.renteto_parents.bean.ParentLoginBean;
import com.solrolor.renteto_parents.bean.RegisterBean;

/**
 * SharedPreferences 读写，file 为文件名。登录结果的 id、token 存在 "user_config"，各页从那里读。
 */
public class MyConfig {

    private static final String USER_CONFIG = "user_config";

    public static String getConfig(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void setConfig(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).apply();
    }

    public static void setConfig(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void clear(Context context, String file) {
        prefs(context, file).edit().clear().apply();
    }

    //密码登录、短信登录
    public static void saveParentLoginInfo(Context context, ParentLoginBean bean) {
        saveParent(context, bean.getResult().getId(), bean.getResult().getToken());
    }

    //注册
    public static void saveLoginInfo(Context context, RegisterBean bean) {
        saveParent(context, bean.getResult().getParent_id(), bean.getResult().getToken());
    }

    //修改手机号
    public static void saveEditParentPhoneInfo(Context context, EditParentPhoneBean bean) {
        saveParent(context, bean.getResult().getId(), bean.getResult().getToken());
    }

    //修改密码
    public static void saveEditParentPwdInfo(Context context, EditParentPwdBean bean) {
        prefs(context, USER_CONFIG).edit().putString("status", bean.getStatus()).apply();
    }

    private static void saveParent(Context context, String id, String token) {
        prefs(context, USER_CONFIG).edit().putString("id", id).putString("token", token).apply();
    }

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}
