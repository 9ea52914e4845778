package com.solrolor.renteto_parents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.StandIn;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.utils.MyConfig;
import com.solrolor.renteto_parents.utils.Utils;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The old version's sign-in, SMS sign-in, register and password reset, from its main screen. */
@RunWith(RobolectricTestRunner.class)
public class OldAccountTest {

    static final String PHONE = "13800138000";

    /** The old version's entry, against a fresh stand-in, as the start command opens it. */
    static Activity oldMain() throws Exception {
        StandIn.start();
        Activity main = App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // the home has loaded once it asks a phone with no city chosen to switch; later toasts are the test's
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "您默认城市为北京，请切换城市".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        return main;
    }

    /** Taps tab 0-3 (home, timetable, growth, me) of the old main screen. */
    static void tab(Activity main, int index) throws Exception {
        App.click(((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(index));
    }

    /** A guest taps the me tab: the password sign-in screen. */
    static Activity enter(Activity main) throws Exception {
        tab(main, 3);
        Activity enter = App.next(main);
        assertTrue(enter instanceof EnterActivity);
        return enter;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps the send-code button; waits for the stand-in to text a code to the phone and for the screen to
     * hold the reply (its sysCode, which it checks the typed code against).
     */
    static String sendCode(final Activity activity, final String phone) throws Exception {
        App.click(activity.findViewById(R.id.tv_send_message));
        final Field sysCode = activity.getClass().getDeclaredField("sysCode");
        sysCode.setAccessible(true);
        return App.await(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String code = BackendServer.state().smsCode(phone);
                return code != null && code.equals(sysCode.get(activity)) ? code : null;
            }
        });
    }

    static void awaitToast(final String text) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void awaitFinish(final Activity activity) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    static String user(String key) {
        return MyConfig.getConfig(RuntimeEnvironment.getApplication(), "user_config", key, null);
    }

    /** The old main screen with the seeded parent signed in through the me tab. */
    static Activity signedIn() throws Exception {
        Activity main = oldMain();
        Activity enter = enter(main);
        type(enter, R.id.et_phonenumber, PHONE);
        type(enter, R.id.et_password, "a123456");
        App.click(enter.findViewById(R.id.tv_login));
        awaitFinish(enter);
        return main;
    }

    @Test
    public void passwordSignInFromTheMeTab() throws Exception {
        Activity main = signedIn();
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.isCheckLogin(app));
        assertEquals("901", user("id"));
        assertEquals("901", BackendServer.state().tokenParent(user("token")));
        assertEquals("901", MyConfig.getConfig(app, "config", "userid", null));
        tab(main, 3);
        assertNull(App.next(main));
        assertTrue(App.texts(main.getWindow().getDecorView()).contains("手机号码：138****8000"));
    }

    @Test
    public void signInChecksItsFieldsAndTheStandInRefusesAWrongPassword() throws Exception {
        Activity enter = enter(oldMain());
        App.click(enter.findViewById(R.id.tv_login));
        assertEquals("手机号码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.et_phonenumber, "12345678901");
        App.click(enter.findViewById(R.id.tv_login));
        assertEquals("手机号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.et_phonenumber, PHONE);
        App.click(enter.findViewById(R.id.tv_login));
        assertEquals("密码不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(enter, R.id.et_password, "a1234567");
        App.click(enter.findViewById(R.id.tv_login));
        awaitToast("密码错误，登录失败！");
        assertFalse(enter.isFinishing());
        assertFalse(Utils.isCheckLogin(enter));
        assertNull(user("id"));
        // with the backend out of reach, the wait ends
        int port = new URL(BackendServer.baseUrl()).getPort();
        BackendServer.stop();
        type(enter, R.id.et_password, "a123456");
        App.click(enter.findViewById(R.id.tv_login));
        final Dialog loading = ShadowDialog.getLatestDialog();
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
        BackendServer.start(port);
        assertNull(user("id"));
    }

    @Test
    public void smsSignIn() throws Exception {
        Activity main = oldMain();
        Activity enter = enter(main);
        App.click(enter.findViewById(R.id.tv_smsenter));
        Activity sms = App.next(enter);
        type(sms, R.id.et_phone, PHONE);
        String code = sendCode(sms, PHONE);
        type(sms, R.id.et_code, code);
        App.click(sms.findViewById(R.id.tv_login));
        awaitToast("登录成功！");
        assertNull(BackendServer.state().smsCode(PHONE));
        assertEquals("901", BackendServer.state().tokenParent(user("token")));
        assertTrue(Utils.isCheckLogin(sms));
        Activity back = App.next(sms);
        assertTrue(back instanceof MainActivity);
        tab(back, 3);
        assertNull(App.next(back));
        assertTrue(App.texts(back.getWindow().getDecorView()).contains("手机号码：138****8000"));
    }

    @Test
    public void smsSignInChecksTheCodeAndRefusesAnUnknownPhone() throws Exception {
        Activity enter = enter(oldMain());
        App.click(enter.findViewById(R.id.tv_smsenter));
        Activity sms = App.next(enter);
        type(sms, R.id.et_phone, PHONE);
        type(sms, R.id.et_code, "123456");
        App.click(sms.findViewById(R.id.tv_login));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        String code = sendCode(sms, PHONE);
        type(sms, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        App.click(sms.findViewById(R.id.tv_login));
        assertEquals("验证码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.et_code, "12345");
        App.click(sms.findViewById(R.id.tv_login));
        assertEquals("验证码长度有误,请重新输入", ShadowToast.getTextOfLatestToast());

        String stranger = "13900139000";
        type(sms, R.id.et_phone, stranger);
        type(sms, R.id.et_code, sendCode(sms, stranger));
        App.click(sms.findViewById(R.id.tv_login));
        awaitToast("该手机号还未注册，请您先注册为报哪好会员");
        assertNull(BackendServer.state().parentWithPhone(stranger));
        assertFalse(Utils.isCheckLogin(sms));
    }

    @Test
    public void registerAfterReadingTheAgreement() throws Exception {
        Activity enter = enter(oldMain());
        App.click(enter.findViewById(R.id.tv_register));
        Activity register = App.next(enter);
        assertTrue(register instanceof RegisterActivity);
        App.click(register.findViewById(R.id.tv_service_agreement));
        Activity agreement = App.next(register);
        assertTrue(agreement instanceof WebClientActivity);
        assertTrue(App.texts(agreement.getWindow().getDecorView()).contains(agreement.getString(R.string.title_protocol)));

        String phone = "13900139000";
        type(register, R.id.et_register_phone, phone);
        type(register, R.id.et_register_code, sendCode(register, phone));
        App.click(register.findViewById(R.id.tv_login));
        awaitToast("注册成功！");
        JsonObject parent = BackendServer.state().parentWithPhone(phone);
        assertNotNull(parent);
        assertEquals(parent.get("id").getAsString(), user("id"));
        assertEquals(phone, user("phone"));
        assertTrue(Utils.isCheckLogin(register));
        Activity main = App.next(register);
        assertTrue(main instanceof MainActivity);
        tab(main, 3);
        assertNull(App.next(main));
        assertTrue(App.texts(main.getWindow().getDecorView()).contains("手机号码：139****9000"));
    }

    @Test
    public void registerNeedsTheAgreementAndSendsARegisteredPhoneToSignIn() throws Exception {
        Activity enter = enter(oldMain());
        App.click(enter.findViewById(R.id.tv_register));
        Activity register = App.next(enter);
        type(register, R.id.et_register_phone, PHONE);
        type(register, R.id.et_register_code, sendCode(register, PHONE));
        App.click(register.findViewById(R.id.cb_select_box));
        App.click(register.findViewById(R.id.tv_login));
        assertEquals("请同意用户服务协议", ShadowToast.getTextOfLatestToast());
        App.click(register.findViewById(R.id.cb_select_box));
        App.click(register.findViewById(R.id.tv_login));
        awaitToast("该手机号已注册，请您直接登录");
        assertTrue(register.isFinishing());
        assertTrue(App.next(register) instanceof EnterActivity);
        assertFalse(Utils.isCheckLogin(register));
        assertEquals("a123456", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());
    }

    @Test
    public void resetAPasswordThenSignInWithIt() throws Exception {
        Activity main = oldMain();
        Activity enter = enter(main);
        App.click(enter.findViewById(R.id.tv_findpassword));
        Activity find = App.next(enter);
        type(find, R.id.et_phonenumber, PHONE);
        App.click(find.findViewById(R.id.iv_get_verification_code));
        Activity reset = App.next(find);
        assertTrue(reset instanceof GetPasswordActivity);
        type(reset, R.id.et_code, sendCode(reset, PHONE));
        type(reset, R.id.et_password, "b7654321");
        App.click(reset.findViewById(R.id.tv_submit));
        awaitToast("找回成功，请牢记您的新密码！");
        assertEquals("b7654321", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());
        // still a guest until signing in with the new password
        assertFalse(Utils.isCheckLogin(reset));
        Activity again = App.next(reset);
        assertTrue(again instanceof EnterActivity);
        type(again, R.id.et_phonenumber, PHONE);
        type(again, R.id.et_password, "b7654321");
        App.click(again.findViewById(R.id.tv_login));
        awaitFinish(again);
        assertEquals("901", user("id"));
    }

    @Test
    public void resetChecksThePasswordRuleAndRefusesAnUnknownPhone() throws Exception {
        Activity enter = enter(oldMain());
        App.click(enter.findViewById(R.id.tv_findpassword));
        Activity find = App.next(enter);
        type(find, R.id.et_phonenumber, "1380013800");
        App.click(find.findViewById(R.id.iv_get_verification_code));
        assertEquals("手机号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(find));

        String stranger = "13900139000";
        type(find, R.id.et_phonenumber, stranger);
        App.click(find.findViewById(R.id.iv_get_verification_code));
        Activity reset = App.next(find);
        type(reset, R.id.et_code, sendCode(reset, stranger));
        type(reset, R.id.et_password, "12345678");
        App.click(reset.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("输入的密码不符合规范"));
        type(reset, R.id.et_password, "b7654321");
        App.click(reset.findViewById(R.id.tv_submit));
        awaitToast("修改失败！");
        assertNull(BackendServer.state().parentWithPhone(stranger));
        assertNull(shadowOf(reset).getNextStartedActivity());
    }
}
