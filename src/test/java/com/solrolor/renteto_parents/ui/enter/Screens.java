package com.solrolor.renteto_parents.ui.enter;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Token;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** What the sign-in tests share: the seeded parent, the fields, the codes the stand-in texts, the toasts. */
final class Screens {
    static final String PHONE = "13800138000";
    static final String PASSWORD = "a123456";

    private Screens() {
    }

    /** The mine tab's sign-in button: the login screen, in its first mode (SMS code). */
    static Activity login(Activity main) throws Exception {
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.login));
        return App.next(main);
    }

    /** The toolbar's right text: switches the login screen between code and password. */
    static void toggle(Activity login) throws InterruptedException {
        App.click(((ToolbarWrapper) login.findViewById(R.id.toolbar)).getRightTextButton());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps once the buttons' throttle window (100 ms) has passed since the last tap. */
    static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(150);
        App.click(activity.findViewById(id));
    }

    /** Taps the code sender; once the app has the answer, the code the stand-in texted to the phone. */
    static String sendCode(Activity activity, final String phone) throws Exception {
        final View sender = activity.findViewById(R.id.verifyCodeSender);
        tap(activity, R.id.verifyCodeSender);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sender.isEnabled();
            }
        });
        return BackendServer.state().smsCode(phone);
    }

    static void awaitFinishing(final Activity activity) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The token kept for the next start, or null. */
    static String storedToken() {
        List<Token> tokens = DaoSessionHelper.getDaoSession().getTokenDao().loadAll();
        return tokens.size() == 1 ? tokens.get(0).getToken_val() : null;
    }

    static String password(String phone) {
        return BackendServer.state().parentWithPhone(phone).get("password").getAsString();
    }
}
