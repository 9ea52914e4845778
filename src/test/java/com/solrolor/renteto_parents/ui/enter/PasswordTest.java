package com.solrolor.renteto_parents.ui.enter;

import static com.solrolor.renteto_parents.ui.enter.Screens.PASSWORD;
import static com.solrolor.renteto_parents.ui.enter.Screens.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.ForgetPasswordActivity;
import com.solrolor.renteto_parents.widget.XEditText;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** A forgotten password reset from the login screen, the password changed from account safety. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /** The login screen in password mode, the phone typed, and its "forgot password" link. */
    private static Activity forgetFromLogin(Activity login, String phone) throws Exception {
        Screens.toggle(login);
        Screens.type(login, R.id.phone, phone);
        Screens.tap(login, R.id.forgetPassword);
        return App.next(login);
    }

    /** Step 1 with the code texted to the phone, then step 2 with the new password. */
    private static void reset(Activity forget, String phone, String password) throws Exception {
        Screens.type(forget, R.id.verifyCode, Screens.sendCode(forget, phone));
        Screens.tap(forget, R.id.nextStep);
        Screens.type(forget, R.id.password, password);
        Screens.tap(forget, R.id.done);
    }

    private static void awaitToast(final String text) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(Screens.toast());
            }
        });
    }

    @Test
    public void resetsAForgottenPasswordAndSignsInWithIt() throws Exception {
        Activity main = App.home();
        Activity login = Screens.login(main);
        Activity forget = forgetFromLogin(login, PHONE);
        assertTrue(forget instanceof ForgetPasswordActivity);
        assertEquals(PHONE, ((XEditText) forget.findViewById(R.id.phone)).getNonSeparatorText());
        reset(forget, PHONE, "c1234567");
        Screens.awaitFinishing(forget);

        assertEquals(Screens.string(R.string.toast_found_pwd_success), Screens.toast());
        assertEquals("c1234567", Screens.password(PHONE));
        assertEquals(40, shadowOf(forget).getResultCode());
        Screens.type(login, R.id.phone, "");
        shadowOf(login).receiveResult(forget.getIntent(), 40, shadowOf(forget).getResultIntent());
        assertEquals(PHONE, ((XEditText) login.findViewById(R.id.phone)).getNonSeparatorText());
        Screens.type(login, R.id.password, "c1234567");
        Screens.tap(login, R.id.login);
        Screens.awaitFinishing(login);
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void changesTheLoginPasswordFromAccountSafety() throws Exception {
        Activity main = App.signedIn();
        Activity settings = SignInTest.settings(main);
        App.click(settings.findViewById(R.id.accountSafety));
        Activity safety = App.next(settings);
        App.click(safety.findViewById(R.id.loginPassword));
        Activity forget = App.next(safety);
        assertEquals(Screens.string(R.string.text_modify_password),
                ((TextView) forget.findViewById(R.id.tbTitle)).getText().toString());
        assertFalse(forget.findViewById(R.id.phone).isEnabled());
        reset(forget, PHONE, "d1234567");
        Screens.awaitFinishing(forget);

        assertEquals(Screens.string(R.string.toast_setting_pwd_success), Screens.toast());
        assertEquals("d1234567", Screens.password(PHONE));
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void setsThePasswordThatRegistrationSkipped() throws Exception {
        Activity main = App.home();
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.register));
        final Activity register = App.next(main);
        Screens.type(register, R.id.phone, "13900139000");
        Screens.type(register, R.id.verifyCode, Screens.sendCode(register, "13900139000"));
        Screens.tap(register, R.id.register);
        Activity step2 = App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(register);
            }
        });
        Screens.toggle(step2);
        assertTrue(step2.isFinishing());

        App.resume(main);
        Activity settings = SignInTest.settings(main);
        App.click(settings.findViewById(R.id.accountSafety));
        Activity safety = App.next(settings);
        App.click(safety.findViewById(R.id.loginPassword));
        Activity forget = App.next(safety);
        assertEquals(Screens.string(R.string.text_setting_password),
                ((TextView) forget.findViewById(R.id.tbTitle)).getText().toString());
        Screens.type(forget, R.id.phone, "13900139000");
        reset(forget, "13900139000", "f1234567");
        Screens.awaitFinishing(forget);
        assertEquals("f1234567", Screens.password("13900139000"));
        assertEquals("1", BackendServer.state().parentWithPhone("13900139000").get("password_state").getAsString());
    }

    @Test
    public void theResetChecksEachStepAndTheBackendRefusesAnUnknownPhone() throws Exception {
        Activity login = Screens.login(App.home());
        Activity forget = forgetFromLogin(login, "");
        Screens.tap(forget, R.id.verifyCodeSender);
        assertEquals(Screens.string(R.string.toast_empty_phone), Screens.toast());
        Screens.type(forget, R.id.phone, PHONE);
        Screens.type(forget, R.id.verifyCode, "123456");
        Screens.tap(forget, R.id.nextStep);
        assertEquals(Screens.string(R.string.toast_error_verification_code_not_found), Screens.toast());
        String code = Screens.sendCode(forget, PHONE);
        Screens.type(forget, R.id.verifyCode, code.equals("000000") ? "111111" : "000000");
        Screens.tap(forget, R.id.nextStep);
        assertEquals(Screens.string(R.string.toast_error_verification_code), Screens.toast());
        assertEquals(null, forget.findViewById(R.id.password));
        // the right code, but the phone was changed after it was sent
        Screens.type(forget, R.id.phone, "13700137000");
        Screens.type(forget, R.id.verifyCode, code);
        Screens.tap(forget, R.id.nextStep);
        assertEquals(null, forget.findViewById(R.id.password));
        Screens.type(forget, R.id.phone, PHONE);

        Screens.type(forget, R.id.verifyCode, code);
        Screens.tap(forget, R.id.nextStep);
        Screens.tap(forget, R.id.done);
        assertEquals(Screens.string(R.string.toast_empty_password), Screens.toast());
        Screens.type(forget, R.id.password, "abcdefgh");
        Screens.tap(forget, R.id.done);
        assertEquals(Screens.string(R.string.toast_error_password_format), Screens.toast());
        App.idle(300);
        assertFalse(forget.isFinishing());
        assertEquals(PASSWORD, Screens.password(PHONE));

        Screens.type(login, R.id.phone, "13700137000");
        Screens.tap(login, R.id.forgetPassword);
        Activity other = App.next(login);
        reset(other, "13700137000", "e1234567");
        awaitToast("该手机号尚未注册");
        assertFalse(other.isFinishing());
    }
}
