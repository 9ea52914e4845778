package com.renteto.parents.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 短时Toast，可在任意线程调用
 */
public final class ToastUtils {
    private static Context appContext;
    private static Handler mainHandler;

    private ToastUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Context context = appContext != null ? appContext : AppContext.context;
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            synchronized (ToastUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = appContext != null ? appContext : AppContext.context;
        if (context != null) {
            show(context.getString(resId));
        }
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToastResId(int resId) {
        show(resId);
    }
}
