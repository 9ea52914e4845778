package com.renteto.parents.common.util;

import android.content.Context;

/**
 * 应用的Application Context，由CommonInitializer.init设置
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
