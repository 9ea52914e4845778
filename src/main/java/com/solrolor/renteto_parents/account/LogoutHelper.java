/*
 * Wipes local user state on logout: preferences, the in-memory session, and the parent, token and
 * search history tables.
 */
package com.solrolor.renteto_parents.account;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.utils.PrefsUtils;

public class LogoutHelper {

    /**
     * 用户退出全局处理
     */
    public static void logout() {
        clearUserPrefs();
        clearSession();
        clearPlaceholder();
        clearSession();
        clearDatabase();
    }

    /**
     * 清除登陆缓存
     */
    public static void clearSession() {
        UserSession.clear();
    }

    /**
     * 重置配置
     */
    private static void clearUserPrefs() {
        PrefsUtils.clearAllPrefs();
        // Runs after clearAllPrefs so the wipe cannot erase this mark.
        PrefsUtils.markNotFirstBoot();
    }

    /**
     * 预留的清理步骤，目前为空
     */
    private static void clearPlaceholder() {
    }

    /*
     * 清除数据库
     */
    public static void clearDatabase() {
        // Deletes every row in each table, not only the rows of the current parent.
        DaoSessionHelper.getDaoSession().getParentDao().deleteAll();
        DaoSessionHelper.getDaoSession().getTokenDao().deleteAll();
        DaoSessionHelper.getDaoSession().getSearchHistoryDao().deleteAll();
    }

}
