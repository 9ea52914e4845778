package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.sendCode;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.signedIn;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.text;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.activity.PersonInfoActivity;
import com.solrolor.renteto_parents.utils.AppInitializer;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * The old version's phone change and profile fields. No old route reaches their screens (the
 * profile row opens the current version's profile screen), so they start by intent with the extras they read.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProfileTest {

    static Activity start(Activity from, Class<?> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return App.open(intent);
    }

    /**
     * The me tab's profile row: the joined profile screen of the current version, which asks for its own
     * sign-in, then edits the same parent in the stand-in.
     */
    @Test
    public void profileRowOpensTheProfileAfterTheCurrentSignIn() throws Exception {
        Activity main = signedIn();
        // the app's launcher sets up the current version's API client; the old entry opened by intent skips it
        AppInitializer.initializeLazy(RuntimeEnvironment.getApplication());
        OldAccountTest.tab(main, 3);
        App.click(main.findViewById(R.id.ll_me_message));
        final Activity login = App.next(main);
        assertTrue(login instanceof LoginActivity);
        App.click(((ToolbarWrapper) login.findViewById(R.id.toolbar)).getRightTextButton());
        type(login, R.id.phone, PHONE);
        type(login, R.id.password, "a123456");
        App.click(login.findViewById(R.id.login));
        OldAccountTest.awaitFinish(login);
        Activity person = App.next(login);
        assertTrue(person instanceof PersonInfoActivity);
        assertEquals("明明妈妈", text(person, R.id.personName));
        App.click(person.findViewById(R.id.personNameContainer));
        Activity edit = App.next(person);
        type(edit, R.id.userName, "明明的妈妈");
        App.click(edit.findViewById(R.id.save));
        OldAccountTest.awaitFinish(edit);
        assertEquals("明明的妈妈", BackendServer.state().parentWithPhone(PHONE).get("username").getAsString());
    }

    @Test
    public void changeThePhoneNumber() throws Exception {
        Activity main = signedIn();
        Activity check = start(main, ModifyPhoneActivity.class, "phone", user("phone"));
        assertEquals("138****8000", text(check, R.id.tv_phonenumber));
        type(check, R.id.et_getcode, sendCode(check, PHONE));
        App.click(check.findViewById(R.id.tv_next));
        Activity change = App.next(check);
        assertTrue(change instanceof ModifyNewPhoneActivity);
        String phone = "13900139000";
        type(change, R.id.et_phone, phone);
        type(change, R.id.et_code, sendCode(change, phone));
        App.click(change.findViewById(R.id.tv_submit));
        awaitToast("修改成功！");
        assertEquals("901", BackendServer.state().parentWithPhone(phone).get("id").getAsString());
        assertNull(BackendServer.state().parentWithPhone(PHONE));
        assertEquals("901", BackendServer.state().tokenParent(user("token")));
        // back to the joined profile screen, through its own sign-in
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PersonInfoActivity.class,
                ((LoginActivity.Target) next.getParcelableExtra("LOGIN_TARGET")).activityClass);
    }

    @Test
    public void phoneChangeChecksThePhoneAndTheCodes() throws Exception {
        Activity main = signedIn();
        Activity check = start(main, ModifyPhoneActivity.class, "phone", PHONE);
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("验证码不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(check, R.id.et_getcode, "123456");
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        String code = sendCode(check, PHONE);
        type(check, R.id.et_getcode, code.equals("000000") ? "000001" : "000000");
        App.click(check.findViewById(R.id.tv_next));
        assertEquals("验证码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(App.next(check));

        Activity change = start(main, ModifyNewPhoneActivity.class);
        type(change, R.id.et_phone, "1390013900");
        App.click(change.findViewById(R.id.tv_send_message));
        assertEquals("手机号码有误，请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_phone, "13900139000");
        App.click(change.findViewById(R.id.tv_submit));
        assertEquals("验证码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_code, "123456");
        App.click(change.findViewById(R.id.tv_submit));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.state().smsCode("13900139000"));
        assertEquals("901", BackendServer.state().parentWithPhone(PHONE).get("id").getAsString());
    }

    @Test
    public void editTheNicknameAndTheAddress() throws Exception {
        Activity main = signedIn();
        final Activity nick = start(main, ModifyActivity.class, "type", "001", "value", "明明妈妈");
        assertEquals("明明妈妈", text(nick, R.id.et_modify_message));
        type(nick, R.id.et_modify_message, "明明的妈妈");
        App.click(nick.findViewById(R.id.tv_register));
        OldAccountTest.awaitFinish(nick);
        assertEquals(11, shadowOf(nick).getResultCode());
        assertEquals("明明的妈妈", shadowOf(nick).getResultIntent().getStringExtra("value"));
        assertEquals("明明的妈妈", BackendServer.state().parentWithPhone(PHONE).get("username").getAsString());

        Activity address = start(main, ModifyNameActivity.class, "type", "003", "value", "北京市海淀区");
        type(address, R.id.et_modify_message, "北京市朝阳区");
        App.click(address.findViewById(R.id.tv_register));
        OldAccountTest.awaitFinish(address);
        assertEquals(13, shadowOf(address).getResultCode());
        assertEquals("北京市朝阳区", BackendServer.state().parentWithPhone(PHONE).get("address").getAsString());
    }

    @Test
    public void anEmptyNicknameOrChildNameIsRefused() throws Exception {
        Activity main = signedIn();
        Activity nick = start(main, ModifyActivity.class, "type", "001", "value", "明明妈妈");
        type(nick, R.id.et_modify_message, "  ");
        App.click(nick.findViewById(R.id.tv_register));
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(nick.isFinishing());
        Activity child = start(main, ModifyNameActivity.class, "type", "005");
        App.click(child.findViewById(R.id.tv_register));
        assertEquals("未设置孩子姓名", ShadowToast.getTextOfLatestToast());
        type(child, R.id.et_modify_message, "王小华");
        App.click(child.findViewById(R.id.tv_register));
        assertEquals(500, shadowOf(child).getResultCode());
        assertEquals("王小华", shadowOf(child).getResultIntent().getStringExtra("value"));
        assertEquals("明明妈妈", BackendServer.state().parentWithPhone(PHONE).get("username").getAsString());
    }
}
