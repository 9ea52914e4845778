package com.renteto.parents.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 启动Activity，start、startActivity和launch是同一个意思
 */
public final class ActivityLauncher {
    public static final ActivityLauncher INSTANCE = new ActivityLauncher();
    public static final ActivityLauncher navigator = INSTANCE;

    private ActivityLauncher() {
    }

    public void startActivity(Context from, Intent intent) {
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    public void startActivity(Fragment from, Intent intent) {
        from.startActivity(intent);
    }

    public void start(Context from, Intent intent) {
        startActivity(from, intent);
    }

    public void launch(Context from, Intent intent) {
        startActivity(from, intent);
    }

    public void launch(Fragment from, Intent intent) {
        startActivity(from, intent);
    }

    public static final class Navigator {

        private Navigator() {
        }

        public static void startActivity(Context from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        public static void startActivity(Fragment from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        public static void startActivity(Context from, Class<? extends Activity> to) {
            INSTANCE.startActivity(from, new Intent(from, to));
        }

        public static void launch(Context from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        public static void launch(Fragment from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        public static void launch(Context from, Class<? extends Activity> to) {
            startActivity(from, to);
        }

        public static void start(Context from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        public static void start(Fragment from, Intent intent) {
            INSTANCE.startActivity(from, intent);
        }

        /**
         * 结果回到该Fragment的onActivityResult
         */
        public static void startForResult(Fragment from, Class<? extends Activity> to, int requestCode) {
            from.startActivityForResult(new Intent(from.getActivity(), to), requestCode);
        }
    }
}
