package com.solrolor.renteto_parents.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.PwdLoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.SettingPwdActivity;
import com.solrolor.renteto_parents.ui.homepage.MerchantTest;
import com.solrolor.renteto_parents.ui.homepage.activity.CampusDetailActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.MediasActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.TeacherDetailActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyCouponsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.QuestionActivity;
import com.solrolor.renteto_parents.ui.mine.activity.ThirdPartyAccountActivity;
import com.solrolor.renteto_parents.ui.mine.activity.WithDrawDetailActivity;
import com.solrolor.renteto_parents.ui.timetable.Shop;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/**
 * Screens declared in the manifest that no route reaches (a campus's detail, the third-party accounts,
 * the password-only sign-in, the FAQ page, a withdrawal's detail): each started by intent, as Android
 * would, with the extras its code reads.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreachedTest {

    private static final String PHONE = "13800138000";

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps once the buttons' one-second throttle window has passed. */
    private static void tap(Activity a, int id) throws InterruptedException {
        Thread.sleep(1100);
        App.click(a.findViewById(id));
    }

    private static void awaitToast(final String text) throws Exception {
        try {
            App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        } catch (AssertionError e) {
            throw new AssertionError("toast " + ShadowToast.getTextOfLatestToast() + ", not " + text);
        }
    }

    /** The next screen the activity started, past the host's permission requests; null when none. */
    private static Intent started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aCampusShowsItsHomeCourseAndTeacherPages() throws Exception {
        App.home();
        Activity campus = App.open(intent(CampusDetailActivity.class).putExtra("CAMPUS_ID", "301"));
        View page = MerchantTest.page(campus, R.id.contents, 0);
        String home = MerchantTest.waitFor(page, "北京市海淀区中关村大街1号");
        assertTrue(home, home.contains("2张照片1视频") && home.contains("共1条评论") && home.contains("王老师很有耐心"));
        assertEquals("启明艺术海淀校区", text(campus, R.id.title));
        assertEquals("现有课程  2", text(campus, R.id.courseCounter));
        assertEquals("学员人数  71", text(campus, R.id.studentCounter));
        Activity comments = MerchantTest.open(campus, campus.getWindow().getDecorView(), "查看全部1条评论");
        String shown = MerchantTest.waitFor(comments.getWindow().getDecorView(), "王老师很有耐心");
        assertTrue(shown, shown.contains("全部(1)"));
        Thread.sleep(150);
        App.click(page.findViewById(R.id.mediaVisitor));
        Activity medias = App.next(campus);
        assertTrue(medias instanceof MediasActivity);
        final RecyclerView grid = (RecyclerView) medias.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getChildCount() == 3;
            }
        });
        Thread.sleep(150);
        App.click(page.findViewById(R.id.locationVisitor));
        Activity map = App.next(campus);
        assertEquals(39.998877, ((MapView) map.findViewById(R.id.map)).getMap().getMapStatus().target.latitude, 1e-6);

        MerchantTest.waitFor(MerchantTest.page(campus, R.id.contents, 1), "少儿钢琴启蒙班");

        View teachers = MerchantTest.page(campus, R.id.contents, 2);
        MerchantTest.waitFor(teachers, "王丽");
        Activity teacher = MerchantTest.open(campus, teachers, "王丽");
        assertTrue(teacher instanceof TeacherDetailActivity);
        MerchantTest.waitFor(teacher.getWindow().getDecorView(), "中央音乐学院");
    }

    @Test
    public void theAccountsShowAsTheSessionReportsThem() throws Exception {
        Activity main = App.home();
        synchronized (BackendServer.state()) {
            BackendServer.state().parentWithPhone(PHONE).addProperty("weixin_openid", "wx-901");
        }
        App.signIn(main, PHONE, "a123456");
        Activity accounts = App.open(intent(ThirdPartyAccountActivity.class));
        assertEquals("(已绑定)", text(accounts, R.id.weChatBindStatus));
        assertTrue(((CheckedTextView) accounts.findViewById(R.id.weChatAction)).isChecked());
        assertEquals("(未绑定)", text(accounts, R.id.qqBindStatus));
        assertFalse(((CheckedTextView) accounts.findViewById(R.id.qqAction)).isChecked());
        App.click(accounts.findViewById(R.id.qqAction));
        assertEquals("暂不支持绑定QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signsInWithAPasswordAfterSettingANewOne() throws Exception {
        App.home();
        Activity login = App.open(intent(PwdLoginActivity.class));
        type(login, R.id.phone, PHONE);
        tap(login, R.id.forgetPassword);
        Activity setting = App.next(login);
        assertTrue(setting instanceof SettingPwdActivity);
        assertEquals(PHONE, text(setting, R.id.phone).replace(" ", ""));
        tap(setting, R.id.verifyCodeSender);
        awaitToast(string(R.string.toast_verification_code_loaded));
        type(setting, R.id.verifyCode, BackendServer.state().smsCode(PHONE));
        type(setting, R.id.password, "g1234567");
        tap(setting, R.id.commit);
        awaitToast(string(R.string.toast_setting_pwd_success));
        assertTrue(setting.isFinishing());
        assertEquals("g1234567", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());
        App.resume(login);
        type(login, R.id.password, "g1234567");
        tap(login, R.id.login);
        awaitToast(string(R.string.toast_login_success));
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("明明妈妈", UserSession.getParent().getUsername());
    }

    @Test
    public void theFaqPageLoadsTheHelpArticle() throws Exception {
        App.home();
        Activity faq = App.open(intent(QuestionActivity.class));
        String url = shadowOf((WebView) faq.findViewById(R.id.questionsPage)).getLastLoadedUrl();
        assertTrue(url, url.contains("Articles/detail"));
    }

    @Test
    public void aWithdrawalShowsItsAmountAndDates() throws Exception {
        App.signedIn();
        String id = BackendServer.state().applyWithdrawal("901", "300");
        String applied = BackendServer.state().recordsOf("901").get(0).get("created").getAsString();
        final Activity detail = App.open(intent(WithDrawDetailActivity.class).putExtra("BALANCE_RECORD_ID", id));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.withdrawAmount).length() > 0;
            }
        });
        assertEquals("￥300.00", text(detail, R.id.withdrawAmount));
        assertEquals(applied, text(detail, R.id.applyDate));
        assertEquals("已提交申请", text(detail, R.id.applyStatus));
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals(f.format(new java.util.Date(f.parse(applied).getTime() + 3 * 86400000L)),
                text(detail, R.id.toAccountDate));
        assertEquals("320.00", BackendServer.state().parentWithPhone(PHONE).get("balances").getAsString());
        // once approved, the detail says so
        Shop.byId("records", id).addProperty("status", "2");
        final Activity approved = App.open(intent(WithDrawDetailActivity.class).putExtra("BALANCE_RECORD_ID", id));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(approved, R.id.withdrawAmount).length() > 0;
            }
        });
        assertEquals("审核通过", text(approved, R.id.applyStatus));
    }

    @Test
    public void thePasswordScreensCheckTheirFieldsAndTheBackendRefusesAWrongPassword() throws Exception {
        App.home();
        LoginActivity.Target target = new LoginActivity.Target();
        target.activityClass = MyCouponsActivity.class;
        final Activity login = App.open(intent(PwdLoginActivity.class).putExtra("LOGIN_TARGET", target));
        tap(login, R.id.login);
        assertEquals(string(R.string.toast_empty_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "1380013");
        tap(login, R.id.login);
        assertEquals(string(R.string.toast_error_phone), ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, PHONE);
        tap(login, R.id.login);
        assertEquals(string(R.string.toast_empty_password), ShadowToast.getTextOfLatestToast());
        type(login, R.id.password, "b7654321");
        tap(login, R.id.login);
        awaitToast("用户名或密码错误");
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());

        tap(login, R.id.forgetPassword);
        Activity setting = App.next(login);
        type(setting, R.id.verifyCode, "123456");
        type(setting, R.id.password, "h1234567");
        tap(setting, R.id.commit);
        assertEquals(string(R.string.toast_error_verification_code_not_found), ShadowToast.getTextOfLatestToast());
        tap(setting, R.id.verifyCodeSender);
        awaitToast(string(R.string.toast_verification_code_loaded));
        String code = BackendServer.state().smsCode(PHONE);
        type(setting, R.id.verifyCode, code.equals("000000") ? "111111" : "000000");
        tap(setting, R.id.commit);
        assertEquals(string(R.string.toast_error_verification_code), ShadowToast.getTextOfLatestToast());
        type(setting, R.id.verifyCode, code);
        type(setting, R.id.password, "abcdefgh");
        tap(setting, R.id.commit);
        assertEquals(string(R.string.toast_error_password_format), ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());
        assertEquals("a123456", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());

        // with a target, signing in opens it
        App.resume(login);
        type(login, R.id.password, "a123456");
        tap(login, R.id.login);
        Intent next = App.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return started(login);
            }
        });
        assertEquals(MyCouponsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void aGuestHasNoAccountsBoundAndUnbindingIsNotOffered() throws Exception {
        Activity main = App.home();
        Activity guest = App.open(intent(ThirdPartyAccountActivity.class));
        assertEquals("(未绑定)", text(guest, R.id.weChatBindStatus));
        assertEquals("(未绑定)", text(guest, R.id.qqBindStatus));
        assertEquals("立即绑定", text(guest, R.id.qqAction));

        synchronized (BackendServer.state()) {
            BackendServer.state().parentWithPhone(PHONE).addProperty("qq_openid", "qq-901");
        }
        App.signIn(main, PHONE, "a123456");
        Activity accounts = App.open(intent(ThirdPartyAccountActivity.class));
        assertEquals("(已绑定)", text(accounts, R.id.qqBindStatus));
        assertEquals("取消绑定", text(accounts, R.id.qqAction));
        App.click(accounts.findViewById(R.id.qqAction));
        assertEquals("暂不支持解绑QQ", ShadowToast.getTextOfLatestToast());
        assertEquals("qq-901", UserSession.getParent().getQq_openid());
    }

    @Test
    public void anUnknownRecordIsRefused() throws Exception {
        App.signedIn();
        Activity detail = App.open(intent(WithDrawDetailActivity.class).putExtra("BALANCE_RECORD_ID", "99999"));
        awaitToast("交易记录不存在");
        assertEquals("", text(detail, R.id.withdrawAmount));
    }

    @Test
    public void anUnknownCampusIsRefusedAndItsLinksStayShut() throws Exception {
        App.home();
        Activity campus = App.open(intent(CampusDetailActivity.class).putExtra("CAMPUS_ID", "399"));
        View page = MerchantTest.page(campus, R.id.contents, 0);
        awaitToast("校区不存在");
        assertEquals("", text(campus, R.id.title));
        assertFalse(page.findViewById(R.id.distanceArea).isShown());
        App.click(page.findViewById(R.id.mediaVisitor));
        Thread.sleep(150);
        App.click(page.findViewById(R.id.locationVisitor));
        assertEquals(null, started(campus));
    }
}
