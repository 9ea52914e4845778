package com.renteto.parents.common.M.permission;

import android.Manifest;

public final class PermissionConstants {

    private PermissionConstants() {
    }

    public static final class PermissionGroup {
        public static final String[] STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        public static final String[] LOCATION = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        private PermissionGroup() {
        }
    }
}
