package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPhoneActivity;
import com.solrolor.renteto_parents.ui.mine.activity.ModifyPhoneBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Changing the bound phone, verified by a code to the old phone or by the pay password. */
@RunWith(RobolectricTestRunner.class)
public class PhoneTest {
    static final String NEW_PHONE = "13900139000";

    /** Signed in: settings, 账户安全, 换绑手机. */
    static Activity[] modifyPhone() throws Exception {
        Activity main = App.signedIn();
        Activity safety = accountSafety(main);
        App.click(safety.findViewById(R.id.reBindPhoneNumber));
        Activity modify = App.next(safety);
        assertTrue(modify instanceof ModifyPhoneActivity);
        return new Activity[]{safety, modify};
    }

    /** The bind screen: the new phone typed in, and a code asked for it. */
    static void bind(Activity bind, String phone) throws Exception {
        type(bind, R.id.phone, phone);
        tap(bind.findViewById(R.id.verifyCodeSender));
        App.idle(300);
    }

    @Test
    public void changesThePhoneVerifiedByACodeToTheOldOne() throws Exception {
        Activity[] screens = modifyPhone();
        Activity modify = screens[1];
        App.click(modify.findViewById(R.id.message));
        Activity verify = App.next(modify);
        App.click(verify.findViewById(R.id.verifyCodeSender));
        App.idle(300);
        type(verify, R.id.verifyCode, smsCode(PHONE));
        App.click(verify.findViewById(R.id.nextStep));
        Activity bind = App.next(verify);
        assertTrue(bind instanceof ModifyPhoneBindActivity);

        bind(bind, NEW_PHONE);
        type(bind, R.id.verifyCode, smsCode(NEW_PHONE));
        App.click(bind.findViewById(R.id.nextStep));
        App.idle(300);
        confirmDialog();
        assertTrue(bind.isFinishing());
        assertTrue(modify.isFinishing());
        assertEquals(NEW_PHONE, field("phone"));
        assertNull(BackendServer.state().parentWithPhone(PHONE));
        assertEquals(NEW_PHONE, UserSession.getPhone());
        App.resume(screens[0]);
        assertEquals("139****9000", text(screens[0], R.id.phoneNumber));
    }

    @Test
    public void aWrongPayPasswordIsRefusedAndTheRightOneLeadsToTheBindScreen() throws Exception {
        Activity modify = modifyPhone()[1];
        App.click(modify.findViewById(R.id.payPassword));
        Activity verify = App.next(modify);
        App.idle(100);
        typeDigits("654321");
        App.idle(300);
        assertEquals("支付密码错误", confirmDialog());
        assertFalse(verify.isFinishing());
        App.click(verify.findViewById(R.id.clickFrame));
        typeDigits("123456");
        awaitFinished(verify);
        assertTrue(App.next(verify) instanceof ModifyPhoneBindActivity);
    }

    @Test
    public void theBindScreenChecksTheNewPhoneAndItsCode() throws Exception {
        Activity[] screens = modifyPhone();
        App.click(screens[1].findViewById(R.id.message));
        Activity verify = App.next(screens[1]);
        // no code asked for yet, then a wrong one
        type(verify, R.id.verifyCode, "000000");
        tap(verify.findViewById(R.id.nextStep));
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        tap(verify.findViewById(R.id.verifyCodeSender));
        App.idle(300);
        type(verify, R.id.verifyCode, wrongCode(PHONE));
        tap(verify.findViewById(R.id.nextStep));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
        type(verify, R.id.verifyCode, smsCode(PHONE));
        tap(verify.findViewById(R.id.nextStep));
        Activity bind = App.next(verify);

        // the old phone again, two malformed ones, then the new phone with a wrong code
        String sent = smsCode(PHONE);
        bind(bind, PHONE);
        assertEquals("请输入新的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, smsCode(PHONE));
        bind(bind, "12345");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        bind(bind, "13813812345678");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        bind(bind, NEW_PHONE);
        type(bind, R.id.verifyCode, wrongCode(NEW_PHONE));
        tap(bind.findViewById(R.id.nextStep));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertEquals(PHONE, field("phone"));
    }
}
