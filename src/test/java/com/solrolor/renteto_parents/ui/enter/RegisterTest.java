package com.solrolor.renteto_parents.ui.enter;

import static com.solrolor.renteto_parents.ui.enter.Screens.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.RegisterStep2Activity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** Registering from the mine tab, the password of the second step, and a phone already registered. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String NEW_PHONE = "13900139000";

    private static Activity register(Activity main, String phone) throws Exception {
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.register));
        Activity register = App.next(main);
        Screens.type(register, R.id.phone, phone);
        Screens.type(register, R.id.verifyCode, Screens.sendCode(register, phone));
        return register;
    }

    private static Activity step2(final Activity register) throws Exception {
        Screens.tap(register, R.id.register);
        return App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(register);
            }
        });
    }

    @Test
    public void registersANewPhoneAndSetsItsPassword() throws Exception {
        Activity main = App.home();
        Activity register = register(main, NEW_PHONE);
        Activity step2 = step2(register);
        assertTrue(step2 instanceof RegisterStep2Activity);
        assertTrue(register.isFinishing());
        assertTrue(UserSession.isLoggedIn());

        Screens.type(step2, R.id.password, "b1234567");
        Screens.type(step2, R.id.confirmPassword, "b1234567");
        Screens.tap(step2, R.id.ok);
        Screens.awaitFinishing(step2);

        JsonObject parent = BackendServer.state().parentWithPhone(NEW_PHONE);
        assertEquals("b1234567", parent.get("password").getAsString());
        assertEquals("1", parent.get("password_state").getAsString());
        assertEquals(parent.get("id").getAsString(), BackendServer.state().tokenParent(Screens.storedToken()));
        App.resume(main);
        assertEquals("家长9000", ((TextView) main.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void aRegisteredPhoneIsOfferedToSignInDirectly() throws Exception {
        Activity main = App.home();
        final Activity register = register(main, PHONE);
        Screens.tap(register, R.id.register);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertEquals(Screens.string(R.string.text_phone_registered),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tipMsg)).getText().toString());
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        Screens.awaitFinishing(register);

        assertTrue(UserSession.isLoggedIn());
        assertEquals(PHONE, UserSession.getPhone());
        assertEquals("901", BackendServer.state().tokenParent(Screens.storedToken()));
    }

    @Test
    public void theSecondStepChecksThePasswordBeforeSettingIt() throws Exception {
        Activity step2 = step2(register(App.home(), NEW_PHONE));
        String[][] cases = {
                {"", "", Screens.string(R.string.toast_empty_password)},
                {"12345678", "", Screens.string(R.string.toast_error_password_format)},
                {"b12", "b12", Screens.string(R.string.toast_error_password_format)},
                {"b1234567", "", Screens.string(R.string.toast_password_confirm_pwd_empty)},
                {"b1234567", "b7654321", Screens.string(R.string.toast_password_confirm_pwd_not_equals)}};
        for (String[] c : cases) {
            Screens.type(step2, R.id.password, c[0]);
            Screens.type(step2, R.id.confirmPassword, c[1]);
            Screens.tap(step2, R.id.ok);
            assertEquals(c[0] + "/" + c[1], c[2], Screens.toast());
        }
        App.idle(300);
        assertFalse(step2.isFinishing());
        assertEquals("0", BackendServer.state().parentWithPhone(NEW_PHONE).get("password_state").getAsString());
    }

    @Test
    public void aCodeAsksAgainOnceThePhoneChanges() throws Exception {
        Activity register = register(App.home(), NEW_PHONE);
        Screens.type(register, R.id.phone, "13900139001");
        Screens.tap(register, R.id.register);
        assertEquals(Screens.string(R.string.toast_error_verification_code_not_found), Screens.toast());
        App.idle(300);
        assertFalse(register.isFinishing());
        assertNull(BackendServer.state().parentWithPhone("13900139001"));
        assertNull(BackendServer.state().parentWithPhone(NEW_PHONE));
    }
}
