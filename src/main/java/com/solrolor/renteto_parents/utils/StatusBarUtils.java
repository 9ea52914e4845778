/*
 * Switches status bar icons between dark and light and sets the status bar's color, translucency
 * and height. setStatusBarDarkMode tries three methods in order and stops at the first that works:
 * a Meizu window flag, then a MIUI extra flag, both reached through reflection, then the Android
 * 6.0 light-status-bar flag. setTransparentStatusBar lets content draw under a transparent bar and
 * records in statusBarTintEnabled whether dark icons could be applied.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solrolor.renteto_parents.ui.homepage.widget.StatusBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    /**
     * Set only by setTransparentStatusBar. It stays false below Android 5.0 or when no dark-icon
     * method succeeded.
     */
    public static boolean statusBarTintEnabled = false;

    /**
     * 设置魅族状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setMeizuStatusBarDark(Window window, boolean dark) {

        boolean result = false;

        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // When these fields are absent, getDeclaredField throws and the catch below turns
                // that into a false result.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The flag bit is a static constant, so it is read with a null target, then set or
                // cleared in this window's own flags field.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The changed LayoutParams take effect only after being written back to the
                // window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 设置MIUI状态栏字体图标为深色
     *
     * @param window 需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    private static boolean setMiuiStatusBarDark(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the argument passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask. Passing the flag as both sets it, and
                // passing 0 with the flag as the mask clears only that bit.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//狀態條變成黑色的；
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色，狀態條變成白色
                }
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 需要android6.0
     *
     * @param mWindow 需要设置的窗口
     */
    private static void setDarkStatusBarFlag(Window mWindow) {
        // Replaces the whole visibility value rather than adding to it, so flags set earlier, such
        // as LAYOUT_STABLE from setTransparentStatusBar, are not kept on this path.
        mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 设置状态栏字体图标为深色
     *
     * @param light 是否把状态栏字体及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */

    public static boolean setStatusBarDarkMode(Activity activity, boolean light) {
        // When the light parameter is true, the icons become dark. The Meizu method runs first,
        // and the MIUI method runs only if it fails.
        boolean result = setMeizuStatusBarDark(activity.getWindow(), light);
        if (!result) {
            if (setMiuiStatusBarDark(activity.getWindow(), light)) {
                result = true;
            } else {
                // Below Android 6.0, when neither vendor method worked, nothing changes and the
                // method returns false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (light) {
                        setDarkStatusBarFlag(activity.getWindow());
                    } else {
                        View decorView = activity.getWindow().getDecorView();
                        // Clears only the light-status-bar bit and keeps the other visibility
                        // flags.
                        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    result = true;
                } else {
                    result = false;
                }
            }

        }
        return result;
    }

    /**
     * 在4.4及以上使用
     *
     * @param activity
     * @param color 颜色资源id
     */

    public static void setStatusBarColor(Activity activity, int color) {
        // The color argument is a color resource id, resolved with ContextCompat.getColor. Below
        // Android 4.4 the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentFlag(activity.getWindow(), true);                 //半透明
            StatusBarTintManager tintManager = new StatusBarTintManager(activity);               //创建状态栏的管理实例
            tintManager.setTintEnabled(true);
            //设置一个颜色给系统栏
            tintManager.setTintColor(ContextCompat.getColor(activity, color));
        }
    }

    private static void setTranslucentFlag(Window window, boolean on) {
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        window.setAttributes(winParams);
    }

    /**
     * 得到状态栏的高度
     *
     * @param activity
     * @return 状态栏高度; 反射失败时取窗口可见区域的顶部
     */
    public static int getStatusBarHeight(Activity activity) {
        int statusHeight;
        try {
            // The internal dimen class holds the resource id of the status bar height. Its field
            // value is parsed to an int id and then converted to pixels.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(object).toString());
            statusHeight = activity.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            // If any reflection step fails, the top of the decor view's visible display frame is
            // used instead.
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusHeight = rect.top;
        }
        return statusHeight;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content extend under the now
            // transparent bar.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            // change icons' color
            statusBarTintEnabled = setStatusBarDarkMode(activity, true);
        }
    }

}
