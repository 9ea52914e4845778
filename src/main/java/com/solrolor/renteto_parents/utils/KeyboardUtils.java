/*
 * Hides or toggles the soft keyboard through the system input method service. hideKeyboardOnTouch
 * is meant to receive each touch event, acts only on a press, and lets isTouchOutsideEditText
 * decide whether to hide. toggleKeyboard goes through a lazily cached manager, which
 * hideKeyboardOnTouch does not use.
 */
package com.solrolor.renteto_parents.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    /**
     * Filled on the first toggleKeyboard call from whatever context is passed then, and reused by
     * every later call.
     */
    private static InputMethodManager sInputMethodManager = null;

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     *
     * @param activity
     * @param ev
     * @return whether the input method was active when it was hidden.
     */
    public static boolean hideKeyboardOnTouch(final Activity activity, MotionEvent ev) {
        boolean hidden = false;
        // Only the initial press is checked, so moves and releases never hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View view = activity.getCurrentFocus();
            // That check returns false for a null or non-EditText focus, so view is non-null
            // whenever getWindowToken runs below.
            if (isTouchOutsideEditText(view, ev)) {
                final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Read before hiding, so the result reflects the state the touch interrupted.
                    hidden = imm.isActive();
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        }
        return hidden;
    }

    private static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();

            // Bounds are strict, so a touch exactly on an edge counts as outside. For an EditText
            // at (10, 20) sized 100x40, the point x=50, y=40 is inside and x=110 is outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    public static void toggleKeyboard(Context context) {
        final InputMethodManager imm = getInputMethodManager(context);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        if (sInputMethodManager == null) {
            sInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return sInputMethodManager;
    }
}
