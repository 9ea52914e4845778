/*
 * Shows a location-denied dialog whose confirm button closes the dialog and opens the permission
 * settings screen through PermissionSettingsLauncher.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.utils.permission.PermissionSettingsLauncher;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

public class LocationPermissionDialog {
    public static void showLocationDenialDialog(final Activity activity) {
        new SimpleTipDialog.Builder()
                .setContext(activity)
                .setListener(new SimpleTipDialog.AbstractDismissListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        // Uses the same activity that was passed in as the dialog context.
                        new PermissionSettingsLauncher().open(activity);
                    }
                })
                .setTitleResId(R.string.dialog_title_locate_denial)
                .setMessageResId(R.string.dialog_content_location_tip)
                .setCancelResId(R.string.text_button_cancel)
                .setConfirmResId(R.string.dialog_button_open_permission_settings)
                .create()
                .show();
    }
}
