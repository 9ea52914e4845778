/*
 * Keeps at most one app-wide progress dialog in a static field guarded by the class lock. show and
 * showWithMessage leave a showing dialog from the same activity alone. Otherwise they replace any
 * other dialog with a new one. dismiss hides the current dialog and clears the field.
 * ProgressDialog inflates the dialog_progressing layout and can show an optional message from a
 * string resource.
 */
package com.solrolor.renteto_parents.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

public class ProgressDialogUtils {
    /**
     * Shared by all activities and only read or written inside synchronized
     * (ProgressDialogUtils.class).
     */
    private static ProgressDialog progressDialog = null;

    public static void show(Activity activity) {
        synchronized (ProgressDialogUtils.class) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    // Dialog takes its owner activity from an Activity context, so this compares
                    // against the activity the dialog was built with. A repeat call from that
                    // activity returns without creating a second dialog.
                    if (progressDialog.getOwnerActivity() == activity)
                        return;
                    try {
                        // If dismissing the old dialog throws, the error is printed and the
                        // reference is dropped anyway.
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(activity);
            progressDialog.show();
        }
    }

    public static void showWithMessage(Activity activity, int messageRes) {
        synchronized (ProgressDialogUtils.class) {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    // As in show, the existing dialog is kept, so a new messageRes is not applied
                    // when the same activity is already showing one.
                    if (progressDialog.getOwnerActivity() == activity)
                        return;
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                progressDialog = null;
            }
            progressDialog = new ProgressDialog(activity, messageRes);
            // Unlike show, this variant does not close when the user taps outside it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * Hides the dialog and drops the reference. The next show call makes a new one.
     */
    public static void dismiss() {
        synchronized (ProgressDialogUtils.class) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * The message TextView is looked up once in the constructor and reused by setMessageRes.
     */
    public static class ProgressDialog extends android.app.Dialog {
        private TextView messageView;

        @SuppressLint("InflateParams")
        public ProgressDialog(Activity activity) {
            super(activity, R.style.ProgressDialogStyle);
            View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_progressing, null);
            messageView = (TextView) rootView.findViewById(R.id.progressMessage);
            setContentView(rootView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT));
        }

        public ProgressDialog(Activity activity, int messageRes) {
            this(activity);
            setMessageRes(messageRes);
        }

        public void setMessageRes(int resId) {
            try {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(resId);
            } catch (Resources.NotFoundException e) {
                // A resource id that cannot be resolved hides the message line instead of failing.
                messageView.setVisibility(View.GONE);
            }
        }

    }
}
