/*
 * Builds and shows SimpleTipDialog prompts, each as one Builder chain ending in create and show.
 * The pay-password and no-bank-card dialogs have a cancel and a confirm button. The message
 * dialogs use single-button mode with the dialog_button_i_know label, and the low-balance warning
 * reuses the resource-id message dialog. Every method hands the caller's listener straight to the
 * builder and returns nothing.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Activity;
import android.support.annotation.StringRes;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

public class DialogHelper {
    /**
     * Only this dialog sets a title; the other dialogs here show just a message.
     */
    public static void showSettingPayPasswordDialog(Activity activity, SimpleTipDialog.ButtonListener buttonListener) {
        new SimpleTipDialog.Builder()
                .setContext(activity)
                .setTitleResId(R.string.dialog_title_tip)
                .setMessageResId(R.string.dialog_content_setting_pay_password)
                .setCancelResId(R.string.dialog_button_cancel)
                .setConfirmResId(R.string.dialog_button_setting)
                .setListener(buttonListener)
                .create()
                .show();
    }

    public static void showBalanceLowDialog(Activity activity, SimpleTipDialog.ButtonListener buttonListener) {
        // Delegates to the resource-id overload, so the low-balance warning has a single button.
        showMessageDialog(activity, R.string.dialog_content_balance_less_than_low_boundary, buttonListener);
    }

    public static void showNoBankCardDialog(Activity activity, SimpleTipDialog.ButtonListener confirmListener) {
        new SimpleTipDialog.Builder()
                .setContext(activity)
                .setMessageResId(R.string.dialog_content_no_bank_card)
                .setCancelResId(R.string.dialog_button_cancel)
                .setConfirmResId(R.string.dialog_button_add)
                .setListener(confirmListener)
                .create()
                .show();
    }

    /**
     * Takes literal text for messages not held in string resources. Otherwise it matches the
     * resource-id overload below.
     */
    public static void showMessageDialog(Activity activity, String message, SimpleTipDialog.ButtonListener
            buttonListener) {
        new SimpleTipDialog.Builder()
                .setContext(activity)
                .setMessage(message)
                .setSingleButton(true)
                .setConfirmResId(R.string.dialog_button_i_know)
                .setListener(buttonListener)
                .create()
                .show();
    }

    public static void showMessageDialog(Activity activity, @StringRes int messageRes, SimpleTipDialog.ButtonListener buttonListener) {
        new SimpleTipDialog.Builder()
                .setContext(activity)
                .setMessageResId(messageRes)
                .setSingleButton(true)
                .setConfirmResId(R.string.dialog_button_i_know)
                .setListener(buttonListener)
                .create()
                .show();
    }
}
