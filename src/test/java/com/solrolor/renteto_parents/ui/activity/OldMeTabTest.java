package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitFinish;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.enter;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.sendCode;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.signedIn;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.tab;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.text;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.audition.fragment.AuditionFragmentActivity;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AboutUsActivity;
import com.solrolor.renteto_parents.utils.Utils;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The old version's timetable and me tabs, settings and the password change. */
@RunWith(RobolectricTestRunner.class)
public class OldMeTabTest {

    @Test
    public void timetableShowsTheLessonsOfATappedDay() throws Exception {
        Activity main = OldAccountTest.oldMain();
        tab(main, 1);
        Activity enter = App.next(main);
        assertTrue(enter instanceof EnterActivity);
        type(enter, R.id.et_phonenumber, PHONE);
        type(enter, R.id.et_password, "a123456");
        App.click(enter.findViewById(R.id.tv_login));
        awaitFinish(enter);
        tab(main, 1);
        assertEquals(null, App.next(main));

        // the seeded basketball course has a lesson two days from today
        Calendar day = Calendar.getInstance();
        int month = day.get(Calendar.MONTH);
        day.add(Calendar.DAY_OF_MONTH, 2);
        if (day.get(Calendar.MONTH) != month) {
            App.click(main.findViewById(R.id.calendarRight));
        }
        App.click(cell(main.findViewById(R.id.calendar), "" + day.get(Calendar.DAY_OF_MONTH)));
        final ListView list = (ListView) main.findViewById(R.id.class_time_listview);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.texts(list).contains("青少年篮球训练营");
            }
        });
        assertTrue(App.texts(list).contains("王小明"));
        assertTrue(App.texts(list).contains("16:00-17:30"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("503", detail.getStringExtra("goods_id"));
    }

    /** The day's cell of the month view (days of the neighbouring months are blank). */
    private static View cell(View v, String day) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(day)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = cell(((ViewGroup) v).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void meTabShowsTheAccountAndItsMenu() throws Exception {
        final Activity main = signedIn();
        tab(main, 3);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "明明妈妈".equals(text(main, R.id.tv_name));
            }
        });
        assertEquals("明明妈妈", BackendServer.state().parentWithPhone(PHONE).get("username").getAsString());
        assertEquals("手机号码：138****8000", text(main, R.id.tv_phone));
        int[] rows = {R.id.rl_me_listener, R.id.rl_order, R.id.rl_money, R.id.rl_me_appraise, R.id.rl_me_setting};
        Class<?>[] opens = {AuditionFragmentActivity.class, OrderActivity.class, MoneyActivity.class,
                MeAppraiseActivity.class, PersonalSettingsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            App.click(main.findViewById(rows[i]));
            assertEquals(opens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static Activity settings() throws Exception {
        Activity main = signedIn();
        tab(main, 3);
        App.click(main.findViewById(R.id.rl_me_setting));
        Activity settings = App.next(main);
        assertTrue(settings instanceof PersonalSettingsActivity);
        return settings;
    }

    @Test
    public void changeTheLoginPassword() throws Exception {
        Activity settings = settings();
        App.click(settings.findViewById(R.id.rl_modificationpassword));
        Activity change = App.next(settings);
        assertTrue(change instanceof ModificationPasswordActivity);
        assertEquals("138****8000", text(change, R.id.tv_phonenumber));
        type(change, R.id.et_getcode, sendCode(change, PHONE));
        type(change, R.id.et_password, "c1234567");
        App.click(change.findViewById(R.id.tv_submit));
        awaitToast("设置成功，请牢记您的新密码！");
        assertTrue(change.isFinishing());
        assertEquals("c1234567", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());
    }

    @Test
    public void passwordChangeNeedsAFetchedCodeAndAValidPassword() throws Exception {
        Activity settings = settings();
        App.click(settings.findViewById(R.id.rl_modificationpassword));
        Activity change = App.next(settings);
        App.click(change.findViewById(R.id.tv_submit));
        assertEquals("验证码不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_getcode, "123456");
        App.click(change.findViewById(R.id.tv_submit));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_getcode, sendCode(change, PHONE));
        App.click(change.findViewById(R.id.tv_submit));
        assertEquals("密码不能为空,请重新输入", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password, "abcdefgh");
        App.click(change.findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("输入的密码不符合规范"));
        assertFalse(change.isFinishing());
        assertEquals("a123456", BackendServer.state().parentWithPhone(PHONE).get("password").getAsString());
    }

    @Test
    public void settingsDialTheHotlineShowAboutAndLogOut() throws Exception {
        Activity settings = settings();
        App.click(settings.findViewById(R.id.rl_call));
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        App.click(settings.findViewById(R.id.rl_aboutus));
        Activity about = App.next(settings);
        assertTrue(about instanceof AboutUsActivity);
        assertTrue(about.getWindow().getDecorView().isShown());

        App.click(settings.findViewById(R.id.rl_exit));
        assertEquals("退出登录成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.isCheckLogin(settings));
        Activity main = App.next(settings);
        assertTrue(main instanceof MainActivity);
        assertTrue(enter(main) instanceof EnterActivity);
    }
}
