/*
 * Keeps the signed-in parent and token in static fields shared by the whole process. setParent and
 * setToken fill them, clear empties both, and every other method reads only the parent. When no
 * parent is stored, those methods answer null, empty text, 1 or false.
 */
package com.solrolor.renteto_parents;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.renteto.parents.api.ApiManager;
import com.renteto.parents.api.ParamsFactory;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.Token;

public class UserSession {

    private static Parent parent;

    private static Token token;

    /**
     * A null argument throws NullPointerException; if clone throws CloneNotSupportedException, the
     * trace is printed and the earlier parent stays stored.
     */
    public static void setParent(Parent parent) {
        try {
            UserSession.parent = parent.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    public static void setToken(Token token) {
        UserSession.token = token;
        // The listener reads the static field on each call instead of capturing the argument, so
        // after clear it answers null for both key and value.
        ApiManager.setListener(new ParamsFactory.Token2() {
            @Override
            @Nullable
            public String getValue() {
                return UserSession.token == null ? null : UserSession.token.getToken_val();
            }

            @Override
            @Nullable
            public String getKey() {
                return UserSession.token == null ? null : UserSession.token.getToken_key();
            }
        });
    }

    public static void clear() {
        parent = null;
        token = null;
    }

    public static String getId() {
        return parent != null ? parent.getId() : null;
    }

    public static Parent getParent() {
        return parent;
    }

    public static boolean isPasswordSet(){
        // Only the exact string "1" counts as set; null or any other value gives false.
        return parent != null && "1".equals(parent.getPassword_state());
    }
    public static boolean isPayPasswordSet(){
        return parent != null && "1".equals(parent.getPay_password_state());
    }

    public static boolean isLoggedIn() {
        return parent != null;
    }

    public static boolean isQqBound() {
        // isLoggedIn guards the dereference; a null or empty openid means not bound.
        return isLoggedIn() && !TextUtils.isEmpty(parent.getQq_openid());
    }

    public static boolean isWeixinBound() {
        return isLoggedIn() && !TextUtils.isEmpty(parent.getWeixin_openid());
    }

    public static String getUsername() {
        return isLoggedIn() ? parent.getUsername() : "";
    }

    public static String getName() {
        return isLoggedIn() ? parent.getName() : "";
    }

    public static String getAvatar() {
        return isLoggedIn() ? parent.getAvatar() : "";
    }

    public static String getPhone() {
        return isLoggedIn() ? parent.getPhone() : "";
    }

    /**
     * Parses the stored sex text. When logged out or when the text does not parse, such as null or
     * "abc", it falls back to 1.
     */
    public static int getSex() {
        if (isLoggedIn())
            try {
                return Integer.valueOf(parent.getSex());
            } catch (Exception ignored) {
            }
        return 1;
    }

    public static String getBirthday() {
        return isLoggedIn() ? parent.getBirthday() : "";
    }

    public static String getAddress() {
        return isLoggedIn() ? parent.getAddress() : "";
    }

    public static String getIndustry() {
        return isLoggedIn() ? parent.getIndustry() : "";
    }
}
