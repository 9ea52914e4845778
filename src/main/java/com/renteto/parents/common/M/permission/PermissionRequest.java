package com.renteto.parents.common.M.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请。已全部授予时直接调用目标的@PermissionGranted方法，
 * 否则向系统申请，结果由目标的onRequestPermissionsResult交给PermissionHelper
 */
public final class PermissionRequest {
    private Activity activity;
    private Fragment fragment;
    private String[] permissions = new String[0];
    private int requestCode;

    private PermissionRequest() {
    }

    public static PermissionRequest create() {
        return new PermissionRequest();
    }

    public static PermissionRequest getInstance() {
        return create();
    }

    public PermissionRequest with(Activity activity) {
        this.activity = activity;
        this.fragment = null;
        return this;
    }

    public PermissionRequest with(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
        return this;
    }

    public PermissionRequest from(Activity activity) {
        return with(activity);
    }

    public PermissionRequest target(Fragment fragment) {
        return with(fragment);
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest permissions(String... permissions) {
        return permission(permissions);
    }

    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void request() {
        Object target = fragment != null ? fragment : activity;
        Context context = fragment != null ? fragment.getActivity() : activity;
        if (target == null || context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allGranted(context)) {
            int[] results = new int[permissions.length];
            PermissionHelper.onRequestPermissionsResult(target, requestCode, permissions, results);
        } else if (fragment != null) {
            fragment.requestPermissions(permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    private boolean allGranted(Context context) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
