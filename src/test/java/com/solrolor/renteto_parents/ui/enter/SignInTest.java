package com.solrolor.renteto_parents.ui.enter;

import static com.solrolor.renteto_parents.ui.enter.Screens.PASSWORD;
import static com.solrolor.renteto_parents.ui.enter.Screens.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AccountSafetyActivity;
import com.solrolor.renteto_parents.ui.mine.fragment.MineFragment;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** Signing in with a texted code or a password, and the checks before the request. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The mine tab's gear: the settings screen. */
    static Activity settings(Activity main) throws Exception {
        App.click(main.findViewById(R.id.mine));
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                App.click(((ToolbarWrapper) f.getView().findViewById(R.id.toolbar)).getRightImageButton());
            }
        }
        return App.next(main);
    }

    @Test
    public void signsInWithTheCodeTextedToThePhone() throws Exception {
        Activity main = App.home();
        Activity login = Screens.login(main);
        Screens.type(login, R.id.phone, PHONE);
        String code = Screens.sendCode(login, PHONE);
        Screens.type(login, R.id.verifyCode, code);
        Screens.tap(login, R.id.login);
        Screens.awaitFinishing(login);

        assertEquals(Screens.string(R.string.toast_login_success), Screens.toast());
        assertNull(BackendServer.state().smsCode(PHONE));
        assertEquals("901", BackendServer.state().tokenParent(Screens.storedToken()));
        App.resume(main);
        assertEquals("明明妈妈", ((TextView) main.findViewById(R.id.userName)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.visitorArea).getVisibility());
    }

    @Test
    public void signsInWithThePasswordAndOpensTheScreenTheGuestWanted() throws Exception {
        Activity main = App.home();
        Activity settings = settings(main);
        App.click(settings.findViewById(R.id.accountSafety));
        final Activity login = App.next(settings);
        Screens.toggle(login);
        Screens.type(login, R.id.phone, PHONE);
        Screens.type(login, R.id.password, PASSWORD);
        Screens.tap(login, R.id.login);
        Activity wanted = App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(login);
            }
        });

        assertTrue(wanted instanceof AccountSafetyActivity);
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("901", BackendServer.state().tokenParent(Screens.storedToken()));
        String shown = ((TextView) wanted.findViewById(R.id.phoneNumber)).getText().toString();
        assertTrue(shown, shown.endsWith("8000") && !shown.equals(PHONE));
    }

    @Test
    public void codeSignInChecksThePhoneAndTheCodeBeforeAsking() throws Exception {
        Activity main = App.home();
        Activity login = Screens.login(main);

        Screens.tap(login, R.id.verifyCodeSender);
        assertEquals(Screens.string(R.string.toast_empty_phone), Screens.toast());
        Screens.type(login, R.id.phone, "2380013800");
        Screens.tap(login, R.id.verifyCodeSender);
        assertEquals(Screens.string(R.string.toast_error_phone), Screens.toast());
        assertNull(BackendServer.state().smsCode("2380013800"));

        Screens.type(login, R.id.phone, PHONE);
        Screens.type(login, R.id.verifyCode, "123456");
        Screens.tap(login, R.id.login);
        assertEquals(Screens.string(R.string.toast_error_verification_code_not_found), Screens.toast());

        String code = Screens.sendCode(login, PHONE);
        Screens.type(login, R.id.verifyCode, "");
        Screens.tap(login, R.id.login);
        assertEquals(Screens.string(R.string.toast_empty_verification_code), Screens.toast());
        Screens.type(login, R.id.verifyCode, code.equals("000000") ? "111111" : "000000");
        Screens.tap(login, R.id.login);
        assertEquals(Screens.string(R.string.toast_error_verification_code), Screens.toast());

        App.idle(300);
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertEquals(code, BackendServer.state().smsCode(PHONE));
    }

    @Test
    public void theBackendRefusesAWrongPasswordAndAnUnknownPhone() throws Exception {
        Activity main = App.home();
        Activity login = Screens.login(main);
        String stranger = "13700137000";
        Screens.type(login, R.id.phone, stranger);
        Screens.type(login, R.id.verifyCode, Screens.sendCode(login, stranger));
        Screens.tap(login, R.id.login);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "该手机号尚未注册".equals(Screens.toast());
            }
        });

        Screens.toggle(login);
        Screens.type(login, R.id.phone, PHONE);
        Screens.tap(login, R.id.login);
        assertEquals(Screens.string(R.string.toast_empty_password), Screens.toast());
        Screens.type(login, R.id.password, "a1234567");
        Screens.tap(login, R.id.login);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户名或密码错误".equals(Screens.toast());
            }
        });
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertNull(Screens.storedToken());
        assertNotNull(BackendServer.state().parentWithPhone(PHONE));
        assertNotEquals("a1234567", Screens.password(PHONE));
    }
}
