package com.solrolor.renteto_parents.ui.timetable;

import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.byId;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.near;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.next;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.openCourse;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.stand;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.str;
import static com.solrolor.renteto_parents.ui.timetable.AuditionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A course's packages, and enrolling in one. */
@RunWith(RobolectricTestRunner.class)
public class PackageJobsTest {

    @Test
    public void enrollingInAPackageOfTheCourse() throws Exception {
        Activity main = App.signedIn();
        Activity packages = packages(main);
        View screen = packages.getWindow().getDecorView();
        text(screen, "钢琴素描艺术套餐");
        View enrol = foot(packages);
        assertEquals("3200.00", ((TextView) near(enrol, R.id.tv_package_cost)).getText().toString());
        App.click(enrol);
        Activity order = next(packages);
        text(order.getWindow().getDecorView(), "钢琴素描艺术套餐");
        App.click(order.findViewById(R.id.tv_sub_order));
        Activity pay = next(order);
        text(pay.getWindow().getDecorView(), "¥3200.00");
        JsonObject placed = stand("orders").get(0);
        assertEquals("2", str(placed, "status"));
        assertEquals("3200.00", str(placed, "total_amount"));
        assertEquals(2, placed.getAsJsonArray("items").size());
        for (JsonElement item : placed.getAsJsonArray("items")) {
            assertEquals("601", str(item.getAsJsonObject(), "package_id"));
        }
    }

    @Test
    public void aGuestIsSentToSignInAndAClosedPackageCannotBeEnrolled() throws Exception {
        Activity main = App.home();
        Activity packages = packages(main);
        App.click(foot(packages));
        assertTrue(next(packages) instanceof LoginActivity);
        // one of its courses goes off sale meanwhile: back on the list, the package no longer enrols
        byId("goods", "502").addProperty("status", "0");
        App.resume(packages);
        App.idle(1000);
        TextView enrol = foot(packages);
        assertEquals("报名未开始", enrol.getText().toString());
        assertFalse(enrol.isEnabled());
        assertEquals(2, stand("orders").size());
    }

    /** From the main screen: the piano course, its package row, the offers' 确定: the package list. */
    static Activity packages(Activity main) throws Exception {
        Activity course = openCourse(main, "少儿钢琴启蒙班");
        App.click(course.findViewById(R.id.rlPackage));
        App.click(text(App.popup().getContentView(), "确定"));
        Activity packages = next(course);
        text(packages.getWindow().getDecorView(), "钢琴素描艺术套餐");
        return packages;
    }

    /** The package's foot row (its enrol button), scrolled into view. */
    static TextView foot(Activity packages) throws Exception {
        final RecyclerView list = (RecyclerView) packages.findViewById(R.id.swipe_target);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        App.idle(300);
        return (TextView) App.await(new Callable<View>() {
            @Override
            public View call() {
                return list.findViewById(R.id.btn_add_shoppingcar);
            }
        });
    }

}
