package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AppSettingActivity;
import com.solrolor.renteto_parents.ui.mine.fragment.MineFragment;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** Steps and looks shared by the mine tab's tests (profile, phone, pay password, settings, feedback). */
final class MineSupport {
    static final String PHONE = "13800138000";

    private MineSupport() {
    }

    /** The seeded parent as the stand-in holds it (under its old or its new phone). */
    static JsonObject parent() {
        JsonObject p = BackendServer.state().parentWithPhone(PHONE);
        return p != null ? p : BackendServer.state().parentWithPhone("13900139000");
    }

    static String field(String name) {
        JsonObject p = parent();
        return p.has(name) ? p.get(name).getAsString() : null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The mine tab's view on the main screen. */
    static View mineTab(Activity main) throws Exception {
        App.click(main.findViewById(R.id.mine));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /** From the main screen: the mine tab's gear, the settings screen. */
    static Activity settings(Activity main) throws Exception {
        View mine = mineTab(main);
        App.click(((ToolbarWrapper) mine.findViewById(R.id.toolbar)).getRightImageButton());
        Activity settings = App.next(main);
        assertTrue(settings instanceof AppSettingActivity);
        return settings;
    }

    /** Settings, then 账户安全. */
    static Activity accountSafety(Activity main) throws Exception {
        Activity settings = settings(main);
        App.click(settings.findViewById(R.id.accountSafety));
        return App.next(settings);
    }

    static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /** Types the digits on the number pad that is showing; the pad hands them on once six are in. */
    static void typeDigits(String digits) throws Exception {
        int[] keys = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5,
                R.id.number6, R.id.number7, R.id.number8, R.id.number9};
        for (char c : digits.toCharArray()) {
            App.click(popup(keys[c - '0']));
        }
        App.idle(100);
    }

    /** The tip dialog showing now: its message, after its confirm button is clicked. */
    static String confirmDialog() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tipMsg)).getText().toString();
        App.click(dialog.findViewById(R.id.right));
        return message;
    }

    /** Clicks a button whose clicks are throttled (100 ms of real time), after a pause. */
    static void tap(View view) throws Exception {
        Thread.sleep(150);
        App.click(view);
    }

    static void awaitFinished(final Activity a) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    static void awaitField(final String name, final String value) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(field(name));
            }
        });
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A code other than the one texted to the phone. */
    static String wrongCode(String phone) {
        return "000000".equals(smsCode(phone)) ? "111111" : "000000";
    }

    static String smsCode(String phone) {
        return BackendServer.state().smsCode(phone);
    }
}
