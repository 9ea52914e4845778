package com.solrolor.renteto_parents.ui.timetable;

import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.near;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.next;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.timetable.activity.LessonDetailsActivity;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The children's timetable, by date and by child, opening a course. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {

    private static final int OPEN = Color.parseColor("#FF8A00");

    @Test
    public void aDayWithALessonShowsItAndOpensTheCourse() throws Exception {
        Activity main = App.signedIn();
        App.click(main.findViewById(R.id.timeTable));
        View screen = main.getWindow().getDecorView();
        text(screen, "当天没有课程");
        // the basketball course (bought for 王小明) meets every week from the day after tomorrow
        assertFalse(OPEN == cell(main, 1).getCurrentTextColor());
        TextView lessonDay = cell(main, 2);
        assertEquals(OPEN, lessonDay.getCurrentTextColor());
        App.tap(lessonDay);
        TextView course = text(screen, "青少年篮球训练营");
        assertEquals("16:00 - 17:30", ((TextView) near(course, R.id.courseTime)).getText().toString());
        App.click(near(course, R.id.courseDetailArea));
        Activity detail = next(main);
        assertTrue(detail instanceof LessonDetailsActivity);
        assertEquals("503", detail.getIntent().getStringExtra("GOODS_ID"));
        text(detail.getWindow().getDecorView(), "青少年篮球训练营");
    }

    @Test
    public void anotherChildHasItsOwnTimetable() throws Exception {
        Activity main = App.signedIn();
        App.click(main.findViewById(R.id.timeTable));
        View screen = main.getWindow().getDecorView();
        App.click(cell(main, 2));
        text(screen, "青少年篮球训练营");
        chooseChild(main, "王小红");
        assertEquals("王小红", ((TextView) main.findViewById(R.id.currentChild)).getText().toString());
        text(screen, "当天没有课程");
        chooseChild(main, null);
        text(screen, "青少年篮球训练营");
        assertEquals("全部孩子", ((TextView) main.findViewById(R.id.currentChild)).getText().toString());
    }

    @Test
    public void aGuestSignsInFromTheTimetable() throws Exception {
        Activity main = App.home();
        App.click(main.findViewById(R.id.timeTable));
        assertTrue(main.findViewById(R.id.loginPanel).isShown());
        App.click(main.findViewById(R.id.login));
        final Activity login = next(main);
        App.click(((ToolbarWrapper) login.findViewById(R.id.toolbar)).getRightTextButton());
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("a123456");
        App.click(login.findViewById(R.id.login));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        App.resume(main);
        assertFalse(main.findViewById(R.id.loginPanel).isShown());
        App.click(cell(main, 2));
        text(main.getWindow().getDecorView(), "青少年篮球训练营");
    }

    /** From the timetable: the child selector, a child (or all children, for null), confirmed. */
    static void chooseChild(Activity main, String name) throws Exception {
        App.click(main.findViewById(R.id.childSelector));
        Intent request = shadowOf(main).peekNextStartedActivity();
        Activity children = next(main);
        if (name == null) {
            App.click(children.findViewById(R.id.childSelector));
        } else {
            AuditionJobsTest.clickItem(text(children.getWindow().getDecorView(), name));
        }
        App.click(children.findViewById(R.id.selectOk));
        shadowOf(main).receiveResult(request, shadowOf(children).getResultCode(), shadowOf(children).getResultIntent());
        App.resume(main);
        App.idle(500);
    }

    /** The calendar's cell of the day `days` from today, turning to its month first; the month's open days shown. */
    static TextView cell(Activity main, int days) throws Exception {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        final TextView title = (TextView) main.findViewById(R.id.currentDate);
        final String month = new java.text.SimpleDateFormat("yyyy年MM月").format(day.getTime());
        if (!title.getText().toString().equals(month)) {
            App.click(main.findViewById(R.id.nextPage));
        }
        App.idle(500);
        ViewGroup calendar = (ViewGroup) main.findViewById(R.id.calendarContainer);
        for (int r = 0; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.isEnabled() && cell.getText().toString().equals("" + day.get(Calendar.DAY_OF_MONTH))) {
                    return cell;
                }
            }
        }
        throw new AssertionError("no cell for day " + day.getTime());
    }
}
