package com.solrolor.renteto_parents.ui.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.MyAuditionsActivity;
import com.solrolor.renteto_parents.ui.timetable.activity.AddAuditionActivity;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** An audition booked from a course, and the list of one's auditions: cancel, book again. */
@RunWith(RobolectricTestRunner.class)
public class AuditionJobsTest {

    @Test
    public void bookingAnAuditionFromTheCourse() throws Exception {
        Activity main = App.signedIn();
        Activity course = openCourse(main, "少儿钢琴启蒙班");
        View subscribe = course.findViewById(R.id.rl_subscribe);
        assertTrue(subscribe.isEnabled());
        App.click(subscribe);
        Activity add = next(course);
        String first = lesson("501", 0);
        text(add.getWindow().getDecorView(), first);
        App.click(add.findViewById(R.id.audition));
        App.click(App.dialog().findViewById(R.id.right));
        Activity mine = next(add);
        assertTrue(mine instanceof MyAuditionsActivity);
        TextView row = text(mine.getWindow().getDecorView(), "少儿钢琴启蒙班");
        assertEquals("待试听", ((TextView) near(row, R.id.status)).getText().toString());
        assertEquals("所属校区:启明艺术海淀校区", ((TextView) near(row, R.id.campus)).getText().toString());
        assertEquals(1, stand("auditions").size());
        JsonObject booked = stand("auditions").get(0);
        assertEquals("501", str(booked, "goods_id"));
        assertEquals(first, str(booked, "audition_date"));
        assertEquals("5", str(booked, "status"));
    }

    @Test
    public void myAuditionsCancelOneAndBookItAgain() throws Exception {
        Activity main = App.signedIn();
        JsonObject waiting = audition("502", lesson("502", 0), "14:00-15:30", "5");
        Activity list = myAuditions(main);
        View screen = list.getWindow().getDecorView();
        App.click(text(screen, "取消试听"));
        App.click(App.dialog().findViewById(R.id.right));
        text(screen, "已取消");
        assertEquals("4", str(waiting, "status"));
        App.click(text(screen, "重新预约"));
        Intent request = shadowOf(list).peekNextStartedActivity();
        Activity add = next(list);
        text(add.getWindow().getDecorView(), lesson("502", 0));
        App.click(add.findViewById(R.id.audition));
        App.click(App.dialog().findViewById(R.id.right));
        shadowOf(list).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        text(screen, "待试听", R.id.status);
        assertEquals(2, stand("auditions").size());
        assertEquals("5", str(stand("auditions").get(0), "status"));
        assertEquals(lesson("502", 0), str(stand("auditions").get(0), "audition_date"));
    }

    @Test
    public void theWaitingTabAndWhatCannotBeCancelledOrBooked() throws Exception {
        Activity main = App.signedIn();
        Calendar past = Calendar.getInstance();
        past.add(Calendar.DAY_OF_MONTH, -3);
        audition("502", lesson("502", 0), "14:00-15:30", "4");
        JsonObject missed = audition("501", new SimpleDateFormat("yyyy-MM-dd").format(past.getTime()), "09:00-10:30", "1");
        audition("502", lesson("502", 0), "14:00-15:30", "5");
        Activity list = myAuditions(main);
        View screen = list.getWindow().getDecorView();
        // a lesson long past can no longer be cancelled
        App.click(near(text(screen, "少儿钢琴启蒙班"), R.id.cancel));
        assertEquals("试听时间已过，不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("1", str(missed, "status"));
        // the same lesson booked again while the first booking waits: refused
        App.click(text(screen, "重新预约"));
        Activity add = next(list);
        text(add.getWindow().getDecorView(), lesson("502", 0));
        App.click(add.findViewById(R.id.audition));
        App.idle(500);
        assertEquals("您已预约过该课时的试听", ShadowToast.getTextOfLatestToast());
        assertEquals(3, stand("auditions").size());
        // the waiting tab asks for the waiting ones only
        ((ViewPager) list.findViewById(R.id.myEvaluationsPager)).setCurrentItem(1);
        App.idle(1000);
        String waiting = null;
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            if (f != null && "1".equals(f.getArguments().getString("AUDITIONS_STATUS"))) {
                waiting = App.texts(f.getView());
            }
        }
        assertTrue(waiting, waiting.contains("待试听") && waiting.contains("未试听") && !waiting.contains("已取消"));
    }

    @Test
    public void oneThatStartsWithinTwoHoursCannotBeCancelled() throws Exception {
        Activity main = App.signedIn();
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.HOUR_OF_DAY, 1);
        JsonObject close = audition("504", new SimpleDateFormat("yyyy-MM-dd").format(soon.getTime()),
                new SimpleDateFormat("HH:mm").format(soon.getTime()) + "-23:59", "5");
        Activity list = myAuditions(main);
        App.click(text(list.getWindow().getDecorView(), "取消试听"));
        assertEquals("距离试听开始不足两小时，不能取消", ShadowToast.getTextOfLatestToast());
        assertEquals("5", str(close, "status"));
    }

    @Test
    public void aGuestSignsInFirstAndACourseWithoutLessonsCannotBeBooked() throws Exception {
        Activity main = App.home();
        Activity course = openCourse(main, "少儿钢琴启蒙班");
        App.click(course.findViewById(R.id.rl_subscribe));
        final Activity login = next(course);
        App.click(((ToolbarWrapper) login.findViewById(R.id.toolbar)).getRightTextButton());
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("a123456");
        App.click(login.findViewById(R.id.login));
        Activity add = next(login);
        assertTrue(add instanceof AddAuditionActivity);
        text(add.getWindow().getDecorView(), lesson("501", 0));
        // the course whose lessons are all past has nothing to book
        audition("505", lesson("505", 0), "10:00-11:30", "4");
        Activity list = myAuditions(main);
        App.click(text(list.getWindow().getDecorView(), "重新预约"));
        Activity again = next(list);
        text(again.getWindow().getDecorView(), "无内容");
        App.click(again.findViewById(R.id.audition));
        assertEquals("请选择试听课时", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stand("auditions").size());
    }

    /** The mine tab's 我的体验课: the list, once it shows. */
    static Activity myAuditions(Activity main) throws Exception {
        App.click(main.findViewById(R.id.mine));
        App.click(main.findViewById(R.id.rl_audition_class));
        final Activity list = next(main);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.texts(list.getWindow().getDecorView()).contains("预约时间:");
            }
        });
        return list;
    }

    /** An audition the seeded parent booked earlier, as the backend holds it. */
    static JsonObject audition(String goodsId, String date, String time, String status) throws Exception {
        JsonObject goods = byId("goods", goodsId);
        JsonObject a = new JsonObject();
        a.addProperty("id", "8" + stand("auditions").size() + goodsId);
        a.addProperty("parent_id", "901");
        a.addProperty("phone", "13800138000");
        a.addProperty("goods_id", goodsId);
        a.addProperty("goods_name", str(goods, "name"));
        a.addProperty("merchant_id", str(goods, "merchant_id"));
        a.addProperty("campus_id", str(goods, "campus_id"));
        a.addProperty("campus_name", "校区");
        a.addProperty("campus_address", "校区地址");
        a.addProperty("audition_date", date);
        a.addProperty("audition_time", time);
        a.addProperty("status", status);
        stand("auditions").add(a);
        return a;
    }

    /** The open date of the course's lesson at this index. */
    static String lesson(String goodsId, int index) throws Exception {
        return str(byId("goods", goodsId).getAsJsonArray("lessons").get(index).getAsJsonObject(), "open_date");
    }

    // ---- helpers shared by the package, audition and timetable tests

    @SuppressWarnings("unchecked")
    static List<JsonObject> stand(String name) throws Exception {
        Field f = BackendServer.state().getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (List<JsonObject>) f.get(BackendServer.state());
    }

    static JsonObject byId(String list, String id) throws Exception {
        for (JsonObject o : stand(list)) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    /** From the main screen's home tab, the featured course of that name: its detail screen. */
    static Activity openCourse(final Activity main, final String name) throws Exception {
        App.click(main.findViewById(R.id.homePage));
        final int[] names = {R.id.featuredClass0Name, R.id.featuredClass1Name};
        View logo = App.await(new Callable<View>() {
            @Override
            public View call() {
                for (int i = 0; i < names.length; i++) {
                    TextView title = find(main.getWindow().getDecorView(), name, names[i]);
                    if (title != null) {
                        return near(title, i == 0 ? R.id.featuredClass0Logo : R.id.featuredClass1Logo);
                    }
                }
                return null;
            }
        });
        App.click(logo);
        Activity course = next(main);
        text(course.getWindow().getDecorView(), "预约试听");
        App.idle(300);
        return course;
    }

    static Activity next(final Activity from) throws Exception {
        return App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(from);
            }
        });
    }

    /** The first visible view under root showing exactly this text, waited for. */
    static TextView text(View root, String text) throws Exception {
        return text(root, text, 0);
    }

    static TextView text(final View root, final String text, final int id) throws Exception {
        return App.await(new Callable<TextView>() {
            @Override
            public TextView call() {
                return find(root, text, id);
            }
        });
    }

    /** The first visible view under v showing exactly this text, with this id unless 0. */
    static TextView find(View v, String text, int id) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && (id == 0 || v.getId() == id)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list item that shows this view, as a tap on the row would. */
    static void clickItem(View inRow) throws InterruptedException {
        View row = inRow;
        while (!(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        App.idle(300);
    }

    /** The view with this id in the same row as `inRow` (the nearest ancestor holding one). */
    static View near(View inRow, int id) {
        View v = inRow;
        while (v.getParent() instanceof View) {
            v = (View) v.getParent();
            View found = v.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
