/*
 * Shows a two-button tip dialog three-quarters of the screen wide, built from one fixed layout and
 * driven by a ButtonListener. The left button calls onCancel, the right button calls onConfirm,
 * and every dismiss of the dialog is forwarded to the listener's onDismiss. The listener decides
 * whether a button tap closes the dialog. Builder collects texts, string ids and flags, constructs
 * the dialog, fills the title, message and button views, and applies the outside-touch and Back
 * settings. onKeyDown can be set to ignore the Back key.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

public class SimpleTipDialog extends Dialog {

    /**
     * Extending OnDismissListener lets one object receive both the button clicks and the dismiss
     * event.
     */
    public interface ButtonListener extends DialogInterface.OnDismissListener {
        void onCancel(DialogInterface di);

        void onConfirm(DialogInterface di);
    }

    public SimpleTipDialog(Context context, ButtonListener callback) {
        this(context, R.style.SimpleTipDialog, callback);
    }

    public SimpleTipDialog(Context context, int themeResId, ButtonListener callback) {
        super(context, themeResId);
        // A null callback is replaced with DefaultDialogListener, so callback is non-null from
        // here on and either button then dismisses.
        this.callback = callback == null ? new DefaultDialogListener() : callback;
        setContentView(R.layout.dialog_simple_tip);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplies before dividing: a 1080-pixel screen gives 1080 * 3 / 4 = 810 pixels.
        params.width = AppInfoUtils.getScreenWidth(context) * 3 / 4;
        getWindow().setAttributes(params);
        // buttonClickListener is declared below, but field initializers run before this
        // constructor body, so it is already set here.
        findViewById(R.id.left).setOnClickListener(buttonClickListener);
        findViewById(R.id.right).setOnClickListener(buttonClickListener);
        // Any dismiss, whether from a listener, the Back key or an outside touch, reaches
        // callback.onDismiss.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (SimpleTipDialog.this.callback != null) {
                    SimpleTipDialog.this.callback.onDismiss(dialog);
                }
            }
        });
    }

    private ButtonListener callback;
    /**
     * Read by onKeyDown. Builder.create() copies the builder's own flag into it.
     */
    private boolean backKeyEnabled = true;

    public void setBackKeyEnabled(boolean backKeyEnabled) {
        this.backKeyEnabled = backKeyEnabled;
    }

    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The buttons never close the dialog on their own. A listener that does not call
            // dismiss leaves the dialog open after a tap.
            switch (v.getId()) {
                case R.id.left:
                    callback.onCancel(SimpleTipDialog.this);
                    break;
                case R.id.right:
                    callback.onConfirm(SimpleTipDialog.this);
                    break;

            }
        }
    };

    public static class DefaultDialogListener implements ButtonListener {

        @Override
        public void onCancel(DialogInterface di) {
            di.dismiss();
        }

        @Override
        public void onConfirm(DialogInterface di) {
            di.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }

    /**
     * Leaves onConfirm abstract. Cancel dismisses and the dismiss event is ignored, so a subclass
     * decides what confirm does and whether it closes the dialog.
     */
    public abstract static class AbstractDismissListener implements ButtonListener {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }

        @Override
        public void onCancel(DialogInterface di) {
            di.dismiss();
        }
    }

    /**
     * Leaves both button methods abstract and ignores the dismiss event.
     */
    public abstract static class AbstractNoOpListener implements ButtonListener {

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }

    /**
     * Behaves like DefaultDialogListener: both buttons dismiss, and the dismiss event is ignored.
     */
    public static class DismissListener implements ButtonListener {
        @Override
        public void onCancel(DialogInterface di) {
            di.dismiss();
        }

        @Override
        public void onConfirm(DialogInterface di) {
            di.dismiss();
        }

        @Override
        public void onDismiss(DialogInterface dialog) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the dialog stays open. Other keys, and Back when it is
        // enabled, go to Dialog's default handling, which cancels the dialog on Back.
        if (!backKeyEnabled && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static final class Builder {
        /**
         * -1 means unset here and in the resource-id fields below. A set resource id takes
         * precedence over the matching String field.
         */
        private int themeResId = -1;
        @StringRes
        private int titleResId = -1;
        @StringRes
        private int messageResId = -1;
        @StringRes
        private int cancelResId = -1;
        @StringRes
        private int confirmResId = -1;
        private Context context;
        /**
         * Default texts, used while the matching resource id stays -1.
         */
        private String title = "提示";
        private String message = "提示内容";
        private String cancelText = "取消";
        private String confirmText = "确定";
        /**
         * Either button dismisses by default. Passing null to setListener still works, because the
         * dialog constructor swaps null for a DefaultDialogListener.
         */
        private ButtonListener listener = new DefaultDialogListener();
        private boolean cancelableOnTouchOutside = true;
        private boolean backKeyEnabled = true;
        private boolean singleButton = false;
        /**
         * -1 leaves the message view's auto-link mask untouched.
         */
        private int autoLinkMask = -1;
        private int gravity = Gravity.CENTER;

        public Builder() {

        }

        /**
         * create() passes this straight to the dialog constructor, so it must be set first, either
         * here or through createWith.
         */
        public Builder setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String s) {
            title = s;
            return this;
        }

        public Builder setMessage(String s) {
            message = s;
            return this;
        }

        public Builder setCancelText(String s) {
            cancelText = s;
            return this;
        }

        public Builder setConfirmText(String s) {
            confirmText = s;
            return this;
        }

        public Builder setListener(ButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean b) {
            cancelableOnTouchOutside = b;
            return this;
        }

        public Builder setBackKeyEnabled(boolean b) {
            backKeyEnabled = b;
            return this;
        }

        public Builder setSingleButton(boolean b) {
            singleButton = b;
            return this;
        }

        public Builder setTitleResId(@StringRes int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setMessageResId(@StringRes int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        public Builder setCancelResId(@StringRes int cancelResId) {
            this.cancelResId = cancelResId;
            return this;
        }

        public Builder setConfirmResId(@StringRes int confirmResId) {
            this.confirmResId = confirmResId;
            return this;
        }

        public SimpleTipDialog createWith(Context context) {
            this.context = context;
            return create();
        }

        public SimpleTipDialog create() {
            SimpleTipDialog dialog = null;
            if (themeResId != -1) {
                dialog = new SimpleTipDialog(context, themeResId, listener);
            } else {
                dialog = new SimpleTipDialog(context, listener);
            }
            //set props
            final TextView leftButton = (TextView) dialog.findViewById(R.id.left);
            final TextView rightButton = (TextView) dialog.findViewById(R.id.right);
            final TextView messageTv = (TextView) dialog.findViewById(R.id.tipMsg);
            final TextView titleTv = (TextView) dialog.findViewById(R.id.title);
            // Single-button mode hides the left button and the divider and gives the right button
            // the bottom-corner background. In that case no cancel text is applied.
            if (singleButton) {
                rightButton.setBackgroundResource(R.drawable.bottom_corner_bkg);
                leftButton.setVisibility(View.GONE);
                dialog.findViewById(R.id.divider).setVisibility(View.GONE);
            } else if (cancelResId != -1) {
                leftButton.setText(cancelResId);
            } else {
                leftButton.setText(cancelText);
            }
            // Gravity defaults to CENTER.
            messageTv.setGravity(gravity);
            if (messageResId != -1) {
                messageTv.setText(messageResId);
            } else {
                messageTv.setText(message);
            }
            if (confirmResId != -1) {
                rightButton.setText(confirmResId);
            } else {
                rightButton.setText(confirmText);
            }
            if (titleResId != -1) {
                titleTv.setText(titleResId);
            } else {
                titleTv.setText(title);
            }
            if (autoLinkMask != -1) {
                messageTv.setAutoLinkMask(autoLinkMask);
            }
            // Applied after all views are filled. The dialog is returned without being shown, so
            // the caller must call show().
            dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
            dialog.setBackKeyEnabled(backKeyEnabled);
            return dialog;
        }
    }
}
