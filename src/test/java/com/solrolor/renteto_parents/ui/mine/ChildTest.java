package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.AddChildActivity;
import com.solrolor.renteto_parents.ui.mine.activity.EditChildActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyChildrenActivity;
import com.solrolor.renteto_parents.ui.timetable.Shop;
import com.solrolor.renteto_parents.utils.ProgressDialogUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The children: the list, adding one, editing each field and the school, the default child. */
@RunWith(RobolectricTestRunner.class)
public class ChildTest {

    static List<JsonObject> students() {
        return BackendServer.state().studentsOf("901");
    }

    static JsonObject student(String name) {
        for (JsonObject s : students()) {
            if (name.equals(s.get("name").getAsString())) {
                return s;
            }
        }
        return null;
    }

    static String field(String id, String name) {
        for (JsonObject s : students()) {
            if (id.equals(s.get("id").getAsString())) {
                return s.has(name) ? s.get(name).getAsString() : null;
            }
        }
        return null;
    }

    static void awaitField(final String id, final String name, final String value) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return value.equals(field(id, name));
            }
        });
    }

    /** Mine, 管理孩子: the children screen with its list shown. */
    static Activity children(Activity main, final int rows) throws Exception {
        MineSupport.mineTab(main);
        ShadowDialog.reset();
        App.click(main.findViewById(R.id.rl_manage_child));
        final Activity children = App.next(main);
        assertTrue(children instanceof MyChildrenActivity);
        awaitRows(children, rows);
        // the load showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);
        return children;
    }

    static ListView awaitRows(Activity children, final int rows) throws Exception {
        final ListView list = (ListView) children.findViewById(R.id.childrenList);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() == rows;
            }
        });
        return list;
    }

    static void photo() throws Exception {
        File photo = File.createTempFile("child", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        System.setProperty("takephoto.image", photo.getPath());
    }

    /** Opens the text screen behind the row, types the value and saves; hands the result back. */
    static void editText(Activity form, int row, int box, String value) throws Exception {
        App.click(form.findViewById(row));
        Activity edit = App.next(form);
        ((EditText) edit.findViewById(box)).setText(value);
        App.click(edit.findViewById(R.id.save));
        MineSupport.awaitFinished(edit);
        App.result(form, edit);
    }

    /** The school list behind the row: picks the row at `index`, hands the result back. */
    static void pickSchool(Activity form, int index) throws Exception {
        App.click(form.findViewById(R.id.childSchoolContainer));
        Activity schools = App.next(form);
        final ListView list = (ListView) schools.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        shadowOf(list).performItemClick(index);
        MineSupport.awaitFinished(schools);
        App.result(form, schools);
    }

    static void pickInDialog(Activity form, int row) throws Exception {
        App.click(form.findViewById(row));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (shadowOf(dialog).getView() instanceof DatePicker) {
            ((DatePicker) shadowOf(dialog).getView()).updateDate(2016, 5, 1);
        }
        App.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    static void pickSexAndRelation(Activity form) throws Exception {
        App.click(form.findViewById(R.id.childSexContainer));
        App.click(MineSupport.popup(R.id.femaleSelector));
        App.click(MineSupport.popup(R.id.ok));
        App.idle(300);
        App.click(form.findViewById(R.id.childRelationContainer));
        shadowOf((ListView) MineSupport.popup(R.id.relations)).performItemClick(1);
        App.click(MineSupport.popup(R.id.ok));
    }

    static String text(Activity a, int id) {
        return MineSupport.text(a, id);
    }

    @Test
    public void addAChildWithAPhotoAndEveryField() throws Exception {
        Activity main = App.signedIn();
        Activity children = children(main, 2);
        String list = App.texts(children.findViewById(R.id.childrenList));
        assertTrue(list, list.contains("王小明") && list.contains("王小红"));
        assertFalse(children.findViewById(R.id.childSelector).isShown());

        MineSupport.tap(((ToolbarWrapper) children.findViewById(R.id.toolbar)).getRightTextButton());
        Activity add = App.next(children);
        assertTrue(add instanceof AddChildActivity);
        photo();
        App.click(add.findViewById(R.id.childHeadContainer));
        App.click(MineSupport.popup(R.id.takePhoto));
        App.idle(300);
        System.clearProperty("takephoto.image");
        editText(add, R.id.childNameContainer, R.id.childName, "王小华");
        pickSexAndRelation(add);
        pickInDialog(add, R.id.childBirthdayContainer);
        pickInDialog(add, R.id.childGradeContainer);
        pickSchool(add, 1);
        editText(add, R.id.phoneContainer, R.id.childPhone, "13700137000");
        editText(add, R.id.guardianContainer, R.id.childGuardian, "王强");
        assertEquals("王小华", text(add, R.id.childName));
        assertEquals("女", text(add, R.id.childSex));
        assertEquals("父亲", text(add, R.id.childRelation));
        assertEquals("2016-06-01", text(add, R.id.personBirthday));
        String school = text(add, R.id.childSchool);
        String grade = text(add, R.id.childGrade);
        App.click(add.findViewById(R.id.addChild));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return student("王小华") != null;
            }
        });
        JsonObject s = student("王小华");
        assertEquals("2", s.get("sex").getAsString());
        assertEquals("2", s.get("relation").getAsString());
        assertEquals("2016-06-01", s.get("birthday").getAsString());
        assertEquals(grade, s.get("grade").getAsString());
        assertEquals(school, s.get("student_school_name").getAsString());
        assertEquals("13700137000", s.get("telephone").getAsString());
        assertEquals("王强", s.get("contacter").getAsString());
        assertEquals("1", s.get("is_default").getAsString());
        assertTrue(s.get("avatar").getAsString().startsWith(BackendServer.baseUrl() + "static/img/child_"));
        assertEquals("0", student("王小明").get("is_default").getAsString());

        MineSupport.awaitFinished(add);
        App.result(children, add);
        assertTrue(App.texts(awaitRows(children, 3)).contains("王小华"));
    }

    @Test
    public void aSchoolListThatFailedLoadsAgainFromItsErrorPage() throws Exception {
        Activity children = children(App.signedIn(), 2);
        MineSupport.tap(((ToolbarWrapper) children.findViewById(R.id.toolbar)).getRightTextButton());
        Activity add = App.next(children);
        int port = new URL(BackendServer.baseUrl()).getPort();
        BackendServer.stop();
        App.click(add.findViewById(R.id.childSchoolContainer));
        Activity schools = App.next(add);
        final View refresh = schools.findViewById(R.id.refresh);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return refresh.isShown();
            }
        });
        BackendServer.start(port);
        ShadowDialog.reset();
        App.click(refresh);
        final ListView list = (ListView) schools.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 1;
            }
        });
        // the reload showed the progress dialog, not the error page
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialogUtils.ProgressDialog);
    }

    @Test
    public void anEmptySchoolListShowsTheEmptyPage() throws Exception {
        Activity children = children(App.signedIn(), 2);
        MineSupport.tap(((ToolbarWrapper) children.findViewById(R.id.toolbar)).getRightTextButton());
        Activity add = App.next(children);
        Shop.stand("schools").clear();
        App.click(add.findViewById(R.id.childSchoolContainer));
        final View emptyPage = App.next(add).findViewById(R.id.emptyPage);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return emptyPage.isShown();
            }
        });
    }

    @Test
    public void editEachFieldAndTheSchoolThenSetTheDefault() throws Exception {
        Activity main = App.signedIn();
        Activity children = children(main, 2);
        ListView list = awaitRows(children, 2);
        shadowOf(list).performItemClick(1);
        final Activity edit = App.next(children);
        assertTrue(edit instanceof EditChildActivity);
        assertEquals("王小红", text(edit, R.id.childName));

        editText(edit, R.id.childNameContainer, R.id.childName, "王小虹");
        awaitField("912", "name", "王小虹");
        App.click(edit.findViewById(R.id.childSexContainer));
        App.click(MineSupport.popup(R.id.maleSelector));
        App.click(MineSupport.popup(R.id.ok));
        awaitField("912", "sex", "1");
        App.click(edit.findViewById(R.id.childRelationContainer));
        shadowOf((ListView) MineSupport.popup(R.id.relations)).performItemClick(0);
        App.click(MineSupport.popup(R.id.ok));
        awaitField("912", "relation", "1");
        pickInDialog(edit, R.id.childBirthdayContainer);
        awaitField("912", "birthday", "2016-06-01");
        pickInDialog(edit, R.id.childGradeContainer);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field("912", "grade").length() > 0;
            }
        });
        pickSchool(edit, 0);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return field("912", "student_school_name").equals(text(edit, R.id.childSchool))
                        && field("912", "student_school_id").length() > 0;
            }
        });
        editText(edit, R.id.phoneContainer, R.id.childPhone, "13700137000");
        awaitField("912", "telephone", "13700137000");
        editText(edit, R.id.guardianContainer, R.id.childGuardian, "王强");
        awaitField("912", "contacter", "王强");
        final String avatar = field("912", "avatar");
        photo();
        App.click(edit.findViewById(R.id.childHeadContainer));
        App.click(MineSupport.popup(R.id.fromAlbum));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !avatar.equals(field("912", "avatar"));
            }
        });
        System.clearProperty("takephoto.image");
        assertEquals("王小虹", text(edit, R.id.childName));
        assertEquals("男", text(edit, R.id.childSex));
        assertEquals("王强", text(edit, R.id.guardian));

        App.click(edit.findViewById(R.id.addDefaultChild));
        awaitField("912", "is_default", "1");
        assertEquals("0", field("911", "is_default"));

        // back on the list: it reloads, then the first child is made the default from its row
        edit.finish();
        App.result(children, edit);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return App.texts(awaitRows(children, 2)).contains("王小虹");
            }
        });
        App.click(list.getChildAt(0).findViewById(R.id.defaultChildTagChecker));
        awaitField("911", "is_default", "1");
        assertEquals("0", field("912", "is_default"));
    }

    @Test
    public void aChildNeedsAPhotoAndANameAndAnUnchangedValueSendsNothing() throws Exception {
        Activity main = App.signedIn();
        Activity children = children(main, 2);
        MineSupport.tap(((ToolbarWrapper) children.findViewById(R.id.toolbar)).getRightTextButton());
        Activity add = App.next(children);
        App.click(add.findViewById(R.id.addChild));
        assertEquals(string(R.string.toast_empty_child_avatar), ShadowToast.getTextOfLatestToast());
        // cancelled photo: still none
        App.click(add.findViewById(R.id.childHeadContainer));
        App.click(MineSupport.popup(R.id.takePhoto));
        App.click(add.findViewById(R.id.addChild));
        assertEquals(string(R.string.toast_empty_child_avatar), ShadowToast.getTextOfLatestToast());
        photo();
        App.click(add.findViewById(R.id.childHeadContainer));
        App.click(MineSupport.popup(R.id.takePhoto));
        App.idle(300);
        System.clearProperty("takephoto.image");
        App.click(add.findViewById(R.id.addChild));
        assertEquals(string(R.string.toast_empty_child_name), ShadowToast.getTextOfLatestToast());
        // a blank name is refused on its own screen
        App.click(add.findViewById(R.id.childNameContainer));
        Activity name = App.next(add);
        ((EditText) name.findViewById(R.id.childName)).setText("  ");
        App.click(name.findViewById(R.id.save));
        assertEquals(string(R.string.toast_empty_child_name), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        name.finish();
        assertEquals(2, students().size());
        add.finish();

        // editing: the same name, or the same school, sends no request
        ListView list = awaitRows(children, 2);
        shadowOf(list).performItemClick(0);
        Activity edit = App.next(children);
        App.click(edit.findViewById(R.id.childNameContainer));
        name = App.next(edit);
        App.click(name.findViewById(R.id.save));
        assertEquals(string(R.string.toast_nothing_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        App.click(edit.findViewById(R.id.childSchoolContainer));
        Activity schools = App.next(edit);
        final ListView rows = (ListView) schools.findViewById(R.id.swipe_target);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getChildCount() > 1;
            }
        });
        int same = -1;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (App.texts(rows.getChildAt(i)).contains("北京市海淀区中关村第一小学")) {
                same = i;
            }
        }
        shadowOf(rows).performItemClick(same);
        assertEquals(string(R.string.toast_nothing_changed), ShadowToast.getTextOfLatestToast());
        assertFalse(schools.isFinishing());
        assertEquals("1001", field("911", "student_school_id"));
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
