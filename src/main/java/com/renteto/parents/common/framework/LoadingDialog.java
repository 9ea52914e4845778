package com.renteto.parents.common.framework;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 各个基类默认使用的加载框，不可取消
 */
final class LoadingDialog {
    private ProgressDialog dialog;

    void show(Activity activity, CharSequence message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null || dialog.getOwnerActivity() != activity) {
            dismiss();
            dialog = new ProgressDialog(activity);
            dialog.setOwnerActivity(activity);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
