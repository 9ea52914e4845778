package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPayPwdActivity;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Setting or changing the pay password: a code to the phone, then six digits on the pad. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    /** What the number pad sends for the digits: md5(md5(sha1(digits))). */
    static String sent(String digits) throws Exception {
        return hex("MD5", hex("MD5", hex("SHA-1", digits)));
    }

    private static String hex(String algorithm, String text) throws Exception {
        MessageDigest md = MessageDigest.getInstance(algorithm);
        return String.format("%0" + md.getDigestLength() * 2 + "x", new BigInteger(1, md.digest(text.getBytes("UTF-8"))));
    }

    /** Step 1 with the code texted to the phone, step 2 the digits; the screen closes. */
    static void codeThenDigits(Activity screen, String digits) throws Exception {
        tap(screen.findViewById(R.id.verifyCodeSender));
        App.idle(300);
        type(screen, R.id.verifyCode, smsCode(PHONE));
        tap(screen.findViewById(R.id.nextStep));
        App.idle(300);
        typeDigits(digits);
        awaitFinished(screen);
    }

    @Test
    public void changesThePayPasswordFromAccountSafety() throws Exception {
        Activity safety = accountSafety(App.signedIn());
        App.click(safety.findViewById(R.id.payPassword));
        Activity screen = App.next(safety);
        assertTrue(screen instanceof ModifyPayPwdActivity);
        assertEquals("修改支付密码", ((ToolbarWrapper) screen.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());

        // step 1 checks: no code asked for, then a wrong code
        type(screen, R.id.verifyCode, "000000");
        tap(screen.findViewById(R.id.nextStep));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        tap(screen.findViewById(R.id.verifyCodeSender));
        App.idle(300);
        type(screen, R.id.verifyCode, wrongCode(PHONE));
        tap(screen.findViewById(R.id.nextStep));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        codeThenDigits(screen, "246810");
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(sent("246810"), field("pay_password"));
    }

    @Test
    public void withoutAPayPasswordChangingThePhoneOffersToSetOne() throws Exception {
        Activity main = App.home();
        synchronized (BackendServer.state()) {
            parent().remove("pay_password");
            parent().addProperty("pay_password_state", "0");
        }
        App.signIn(main, PHONE, "a123456");
        Activity safety = accountSafety(main);
        App.click(safety.findViewById(R.id.reBindPhoneNumber));
        Activity modify = App.next(safety);
        App.click(modify.findViewById(R.id.payPassword));
        confirmDialog();
        Activity screen = App.next(modify);
        assertTrue(screen instanceof ModifyPayPwdActivity);
        assertEquals("设置支付密码", ((ToolbarWrapper) screen.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
        codeThenDigits(screen, "135790");
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", field("pay_password_state"));
        assertEquals(sent("135790"), field("pay_password"));
        assertTrue(UserSession.isPayPasswordSet());
    }
}
