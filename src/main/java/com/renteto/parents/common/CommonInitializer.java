package com.renteto.parents.common;

import android.content.Context;

import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.AppLogger;
import com.renteto.parents.common.util.ToastUtils;

/**
 * 在Application.onCreate中调用
 */
public final class CommonInitializer {

    private CommonInitializer() {
    }

    /**
     * @param debug 为true时输出全部级别的日志
     */
    public static void init(Context context, boolean debug) {
        AppContext.context = context.getApplicationContext();
        ToastUtils.init(context);
        if (debug) {
            AppLogger.Log.init(android.util.Log.VERBOSE);
        }
    }
}
