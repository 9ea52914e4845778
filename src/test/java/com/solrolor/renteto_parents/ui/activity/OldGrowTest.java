package com.solrolor.renteto_parents.ui.activity;

import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.PHONE;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.awaitFinish;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.tab;
import static com.solrolor.renteto_parents.ui.activity.OldAccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.renteto.parents.api.response.StudentsResponse;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.entity.ChildStatusEntity;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.EditChildActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The old version's growth tab, the paid courses of each child with what they teach. */
@RunWith(RobolectricTestRunner.class)
public class OldGrowTest {

    static String screen(Activity main) {
        return App.texts(main.getWindow().getDecorView());
    }

    @Test
    public void growthTabListsEachChildsCoursesAndMarks() throws Exception {
        final Activity main = OldAccountTest.oldMain();
        tab(main, 2);
        Activity enter = App.next(main);
        assertTrue(enter instanceof EnterActivity);
        type(enter, R.id.et_phonenumber, PHONE);
        type(enter, R.id.et_password, "a123456");
        App.click(enter.findViewById(R.id.tv_login));
        awaitFinish(enter);
        tab(main, 2);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expandlist);
                return list != null && list.getExpandableListAdapter() != null;
            }
        });
        ExpandableListAdapter courses = ((ExpandableListView) main.findViewById(R.id.expandlist)).getExpandableListAdapter();
        assertEquals(2, courses.getGroupCount());
        assertEquals("参加了青少年篮球训练营", ((ChildStatusEntity) courses.getChild(1, 0)).getCompleteTime());
        assertEquals("掌握运球、传球与投篮", ((ChildStatusEntity) courses.getChild(1, 1)).getCompleteTime());
        String shown = screen(main);
        assertTrue(shown.contains("王小明"));
        assertTrue(shown.contains("王小红"));
        assertTrue(shown.contains("参加了钢琴进阶班"));
        assertTrue(shown.contains("掌握钢琴基本指法，能识读五线谱"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.group_tiao).getVisibility());

        // the child's picture opens the child's profile
        App.click(main.findViewById(R.id.child_image));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditChildActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("911", ((StudentsResponse.Student) edit.getParcelableExtra("CHILD")).id);
    }

    @Test
    public void aChildWithoutPaidCoursesShowsNoRecord() throws Exception {
        final Activity main = OldAccountTest.signedIn();
        assertEquals(2, BackendServer.state().studentsOf("901").size());
        tab(main, 2);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen(main).contains("参加了钢琴进阶班");
            }
        });
        App.click(App.await(new Callable<View>() {
            @Override
            public View call() {
                return find(main.getWindow().getDecorView(), "王小红");
            }
        }));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.group_tiao).getVisibility() == View.INVISIBLE;
            }
        });
        assertFalse(screen(main).contains("参加了"));
    }

    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
