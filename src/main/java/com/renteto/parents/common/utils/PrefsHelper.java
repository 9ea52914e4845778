package com.renteto.parents.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renteto.parents.common.util.AppContext;

/**
 * 应用私有的SharedPreferences，通过AppContext.context打开
 */
public final class PrefsHelper {
    private static final String NAME = "renteto_parents_prefs";
    private static final PrefsHelper INSTANCE = new PrefsHelper();

    private PrefsHelper() {
    }

    public static PrefsHelper getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return AppContext.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * @return 没有保存时为0
     */
    public long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public void clear() {
        prefs().edit().clear().apply();
    }
}
