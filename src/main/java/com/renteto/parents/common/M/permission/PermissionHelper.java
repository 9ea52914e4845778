package com.renteto.parents.common.M.permission;

import android.content.pm.PackageManager;

import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;

import java.lang.reflect.Method;

/**
 * 把权限申请的结果交给目标（Activity或Fragment）中注解了对应requestCode的方法
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        if (target == null) {
            return;
        }
        String denied = null;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = i < permissions.length ? permissions[i] : null;
                break;
            }
        }
        // 请求被中断时结果为空，当作被拒绝
        boolean granted = grantResults.length > 0 && denied == null;
        if (grantResults.length == 0 && permissions.length > 0) {
            denied = permissions[0];
        }
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (granted) {
                    PermissionGranted annotation = method.getAnnotation(PermissionGranted.class);
                    if (annotation != null && annotation.requestCode() == requestCode) {
                        invoke(target, method, null);
                        return;
                    }
                } else {
                    PermissionDenied annotation = method.getAnnotation(PermissionDenied.class);
                    if (annotation != null && annotation.requestCode() == requestCode) {
                        invoke(target, method, denied);
                        return;
                    }
                }
            }
        }
    }

    private static void invoke(Object target, Method method, String permission) {
        try {
            method.setAccessible(true);
            if (method.getParameterTypes().length == 0) {
                method.invoke(target);
            } else {
                method.invoke(target, permission);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }
}
