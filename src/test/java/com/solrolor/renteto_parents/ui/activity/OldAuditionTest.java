package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitToast;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.sendCode;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.awaitText;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.clickItem;
import static com.solrolor.renteto_parents.ui.activity.OldHomeTest.home;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.audition.fragment.AuditionFragmentActivity;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.widget.XCDropDownListView;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The older version: booking an audition (signed in, or as a guest) and the list of them. */
@RunWith(RobolectricTestRunner.class)
public class OldAuditionTest {

    /** The old home with the seeded parent signed in through the me tab. */
    static Activity signedInHome() throws Exception {
        Activity main = home();
        Activity enter = OldAccountTest.enter(main);
        type(enter, R.id.et_phonenumber, PHONE);
        type(enter, R.id.et_password, "a123456");
        App.click(enter.findViewById(R.id.tv_login));
        OldAccountTest.awaitFinish(enter);
        return main;
    }

    /** From the home's recommended courses, the course's detail once loaded. */
    static Activity course(Activity main, String name) throws Exception {
        clickItem(main, R.id.grid_view1, name);
        Activity detail = App.next(main);
        assertTrue(detail instanceof ClassDetailActivity);
        awaitText(detail, name);
        return detail;
    }

    /** Opens the drop-down and picks its entry at the position. */
    static String pick(Activity activity, int id, int position) throws Exception {
        XCDropDownListView list = (XCDropDownListView) activity.findViewById(id);
        App.click(list);
        list.onItemClick(null, null, position, position);
        App.idle(50);
        return App.texts(list).replace("\"", "").trim();
    }

    /** The booking form once the course's lessons have come: picks the first date and its first time. */
    static String[] when(final Activity form, final int content) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return form.findViewById(content).getVisibility() == View.VISIBLE;
            }
        });
        return new String[]{pick(form, R.id.drop_down_list_view1, 0), pick(form, R.id.drop_down_list_view2, 0)};
    }

    static List<JsonObject> auditions() {
        return BackendServer.state().auditionsOf("901");
    }

    @Test
    public void bookAnAuditionWhenSignedIn() throws Exception {
        Activity detail = course(signedInHome(), "少儿钢琴启蒙班");
        App.click(detail.findViewById(R.id.tv_order));
        Activity form = App.next(detail);
        assertTrue(form instanceof OrderRegisterActivity);
        String[] at = when(form, R.id.ll_orderRegist);
        App.click(form.findViewById(R.id.tv_submit));
        awaitToast("预约试听成功！");
        JsonObject booked = auditions().get(0);
        assertEquals("501", booked.get("goods_id").getAsString());
        assertEquals(at[0], booked.get("audition_date").getAsString());
        assertEquals(at[1], booked.get("audition_time").getAsString());
        assertTrue(form.isFinishing());
        assertTrue(App.next(form) instanceof AuditionFragmentActivity);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BackendServer.state().textsTo(PHONE).isEmpty();
            }
        });
        assertTrue(BackendServer.state().textsTo(PHONE).get(0).get("message").getAsString().contains("少儿钢琴启蒙班"));
    }

    @Test
    public void bookAnAuditionAsAGuestWithAnSmsCode() throws Exception {
        Activity detail = course(home(), "少儿钢琴启蒙班");
        App.click(detail.findViewById(R.id.tv_order));
        Activity form = App.next(detail);
        assertTrue(form instanceof OrderNoRegisterActivity);
        String[] at = when(form, R.id.ll_regist);
        type(form, R.id.et_phone, PHONE);
        type(form, R.id.et_code, sendCode(form, PHONE));
        App.click(form.findViewById(R.id.tv_submit));
        awaitToast("预约试听成功！");
        assertTrue(form.isFinishing());
        JsonObject booked = auditions().get(0);
        assertEquals(at[0] + " " + at[1], booked.get("audition_date").getAsString() + " " + booked.get("audition_time").getAsString());
    }

    @Test
    public void bookingChecksTheTimeTheCodeAndRefusesATakenLesson() throws Exception {
        Activity detail = course(home(), "少儿钢琴启蒙班");
        App.click(detail.findViewById(R.id.tv_order));
        Activity form = App.next(detail);
        App.click(form.findViewById(R.id.tv_submit));
        assertEquals("未选择预约试听时间或预约试听时间已过", ShadowToast.getTextOfLatestToast());
        when(form, R.id.ll_regist);
        App.click(form.findViewById(R.id.tv_submit));
        assertEquals("手机号码不能为空，请重新输入", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, PHONE);
        type(form, R.id.et_code, "123456");
        App.click(form.findViewById(R.id.tv_submit));
        assertEquals("未获取验证码请重新获取", ShadowToast.getTextOfLatestToast());
        String code = sendCode(form, PHONE);
        type(form, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        App.click(form.findViewById(R.id.tv_submit));
        assertEquals("验证码有误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_code, code);
        App.click(form.findViewById(R.id.tv_submit));
        awaitToast("预约试听成功！");

        // the same lesson a second time: the backend refuses it
        App.click(detail.findViewById(R.id.tv_order));
        form = App.next(detail);
        when(form, R.id.ll_regist);
        type(form, R.id.et_phone, PHONE);
        type(form, R.id.et_code, sendCode(form, PHONE));
        App.click(form.findViewById(R.id.tv_submit));
        awaitToast("预约试听失败，请登录后到我的页面查看您是否已经预约过此课程！");
        assertFalse(form.isFinishing());
        assertEquals(1, auditions().size());
    }

    @Test
    public void myAuditionsListsAndCancels() throws Exception {
        Activity main = signedInHome();
        Activity detail = course(main, "少儿钢琴启蒙班");
        App.click(detail.findViewById(R.id.tv_order));
        Activity form = App.next(detail);
        when(form, R.id.ll_orderRegist);
        App.click(form.findViewById(R.id.tv_submit));
        awaitToast("预约试听成功！");

        OldAccountTest.tab(main, 3);
        App.click(main.findViewById(R.id.rl_me_listener));
        final Activity mine = App.next(main);
        assertTrue(mine instanceof AuditionFragmentActivity);
        awaitText(mine, "全部 (1)");
        awaitText(mine, "待试听(1)");
        final ListView list = (ListView) mine.findViewById(R.id.lv_listener);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 1
                        && App.texts(list.getAdapter().getView(0, null, list)).contains("少儿钢琴启蒙班");
            }
        });
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(App.texts(row).contains("启明艺术培训中心"));
        assertTrue(App.texts(row).contains("未试听"));
        App.click(row.findViewById(R.id.tv_cancel));
        awaitToast("取消试听成功");
        assertEquals("4", auditions().get(0).get("status").getAsString());

        // the system recreates the list (a rotation) while its replies are on their way
        ActivityController<AuditionFragmentActivity> again =
                Robolectric.buildActivity(AuditionFragmentActivity.class, mine.getIntent()).setup();
        again.recreate();
        final ListView shown = (ListView) again.get().findViewById(R.id.lv_listener);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getAdapter() != null && shown.getAdapter().getCount() == 1
                        && App.texts(shown.getAdapter().getView(0, null, shown)).contains("少儿钢琴启蒙班");
            }
        });
        again.pause().stop().destroy();
    }
}
