package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.PersonInfoActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The profile, edited field by field from the mine tab's avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /** Signed in, mine tab, the avatar: the profile screen. */
    static Activity profile() throws Exception {
        Activity main = App.signedIn();
        App.click(mineTab(main).findViewById(R.id.head));
        Activity person = App.next(main);
        assertTrue(person instanceof PersonInfoActivity);
        return person;
    }

    /** Opens the edit screen from the profile, types the text and saves; the screen closes with its result. */
    static Activity editText(Activity person, int row, int input, String value) throws Exception {
        App.click(person.findViewById(row));
        final Activity edit = App.next(person);
        type(edit, input, value);
        App.click(edit.findViewById(R.id.save));
        return edit;
    }

    @Test
    public void editsEveryFieldOfTheProfile() throws Exception {
        final Activity person = profile();
        assertEquals("明明妈妈", text(person, R.id.personName));

        // avatar: the photo stand-in hands back a picture, sent as Base64
        File photo = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        System.setProperty("takephoto.image", photo.getPath());
        String before = field("avatar");
        App.click(person.findViewById(R.id.personHeadContainer));
        App.click(popup(R.id.takePhoto));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !field("avatar").equals(before);
            }
        });
        System.clearProperty("takephoto.image");
        assertTrue(field("avatar").startsWith(BackendServer.baseUrl() + "static/img/avatar_901_"));
        assertEquals(8, ImageIO.read(new URL(field("avatar"))).getWidth());

        // user name and real name
        Activity edit = editText(person, R.id.personNameContainer, R.id.userName, "小明家长");
        awaitFinished(edit);
        App.result(person, edit);
        edit = editText(person, R.id.personRealNameContainer, R.id.realName, "王芳");
        awaitFinished(edit);
        App.result(person, edit);

        // sex: the popup, male, OK
        App.click(person.findViewById(R.id.personSexContainer));
        App.click(popup(R.id.maleSelector));
        App.click(popup(R.id.ok));
        awaitField("sex", "1");

        // birthday: the date picker
        App.click(person.findViewById(R.id.personBirthdayContainer));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker date = (DatePicker) shadowOf(picker).getView();
        date.updateDate(1986, 2, 8);
        App.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitField("birthday", "1986-03-08");

        // address: province, then its city (from the city tree in assets)
        App.click(person.findViewById(R.id.personAddressContainer));
        Activity provinces = App.next(person);
        ListView list = (ListView) provinces.findViewById(R.id.provincesList);
        awaitRows(list);
        shadowOf(list).performItemClick(0);
        Activity cities = App.next(provinces);
        list = (ListView) cities.findViewById(R.id.citiesList);
        awaitRows(list);
        shadowOf(list).performItemClick(3);
        awaitFinished(cities);
        App.result(provinces, cities);
        assertTrue(provinces.isFinishing());

        // industry
        App.click(person.findViewById(R.id.personTradeContainer));
        Activity trades = App.next(person);
        list = (ListView) trades.findViewById(R.id.tradesList);
        shadowOf(list).performItemClick(1);
        awaitFinished(trades);
        App.result(person, trades);

        App.resume(person);
        assertEquals("小明家长", field("username"));
        assertEquals("王芳", field("name"));
        assertEquals("北京市-海淀区", field("address"));
        assertEquals("小明家长", text(person, R.id.personName));
        assertEquals("王芳", text(person, R.id.personRealName));
        assertEquals("男", text(person, R.id.personSex));
        assertEquals("1986-03-08", text(person, R.id.personBirthday));
        assertEquals("北京市-海淀区", text(person, R.id.personAddress));
        assertEquals(field("industry"), text(person, R.id.personTrade));
    }

    static void awaitRows(final ListView list) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
    }

    @Test
    public void unchangedOrEmptyEntriesAndACancelledPhotoSendNothing() throws Exception {
        Activity person = profile();
        String[][] cases = {{"", "请输入昵称"}, {"明明妈妈", "内容没有修改"}};
        for (String[] c : cases) {
            Activity edit = editText(person, R.id.personNameContainer, R.id.userName, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(edit.isFinishing());
        }
        Activity edit = editText(person, R.id.personRealNameContainer, R.id.realName, " ");
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // the sex she has already, and a photo taken back
        String avatar = field("avatar");
        App.click(person.findViewById(R.id.personSexContainer));
        App.click(popup(R.id.femaleSelector));
        App.click(popup(R.id.ok));
        App.click(person.findViewById(R.id.personHeadContainer));
        App.click(popup(R.id.takePhoto));
        App.idle(500);
        assertEquals("2", field("sex"));
        assertEquals(avatar, field("avatar"));
        assertEquals("明明妈妈", field("username"));
        assertEquals("李芳", field("name"));
    }
}
