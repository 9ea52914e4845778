package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.mine.activity.FeedBackSuccessActivity;
import com.solrolor.renteto_parents.ui.mine.activity.HelpActivity;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** The help centre: feedback sent from the mine tab, and the service line. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    static Activity help() throws Exception {
        Activity main = App.home();
        App.click(mineTab(main).findViewById(R.id.rl_help));
        Activity help = App.next(main);
        assertTrue(help instanceof HelpActivity);
        return help;
    }

    static void fill(Activity help, String content, String contact) {
        type(help, R.id.et_help, content);
        type(help, R.id.et_phone_qq, contact);
    }

    /** Submits the filled form and waits for the screen to close: the one feedback the backend received. */
    static JsonObject submitted(final Activity help) throws Exception {
        App.click(help.findViewById(R.id.bt_submit_help));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return help.isFinishing();
            }
        });
        List<JsonObject> received = BackendServer.state().feedbackReceived();
        assertEquals(1, received.size());
        return received.get(0);
    }

    @Test
    public void feedbackReachesTheBackendAndTheThanksPageOffersTheServiceLine() throws Exception {
        Activity help = help();
        fill(help, "希望增加周末的课程", "13912345678");
        assertEquals("9/260", text(help, R.id.tv_text_number));
        JsonObject received = submitted(help);
        assertEquals("希望增加周末的课程", received.get("content").getAsString());
        assertEquals("13912345678", received.get("phone").getAsString());

        Activity thanks = App.next(help);
        assertTrue(thanks instanceof FeedBackSuccessActivity);
        App.click(thanks.findViewById(R.id.phone));
        Intent dial = shadowOf(thanks).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void feedbackWithAQqNumberAsTheContactIsSent() throws Exception {
        Activity help = help();
        fill(help, "希望增加周末的课程", "123456789");
        assertEquals("123456789", submitted(help).get("phone").getAsString());
    }

    @Test
    public void anEmptyOrMalformedEntryIsNotSentAndTheServiceLineDials() throws Exception {
        Activity help = help();
        String[][] cases = {
                {"", "13912345678", "请输入反馈内容"},
                {"希望增加周末的课程", "", "请输入手机号或QQ号"},
                {"希望增加周末的课程", "12345", "手机号或QQ号格式不正确"},
                {"希望增加周末的课程", "13813812345678", "手机号或QQ号格式不正确"}};
        for (String[] c : cases) {
            fill(help, c[0], c[1]);
            App.click(help.findViewById(R.id.bt_submit_help));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(help.isFinishing());
        assertTrue(BackendServer.state().feedbackReceived().isEmpty());

        App.click(help.findViewById(R.id.tv_service_number));
        assertEquals("tel:400-800-1234", shadowOf(help).getNextStartedActivity().getDataString());
    }
}
