package com.solrolor.renteto_parents.ui.enter;

import static com.solrolor.renteto_parents.ui.enter.Screens.PASSWORD;
import static com.solrolor.renteto_parents.ui.enter.Screens.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.State;

/** The cart badge of the main screen, logging out, a kicked or expired session. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** A field of the stand-in's state, as the backend holds it. */
    private static Object state(String name) throws Exception {
        Field f = State.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(BackendServer.state());
    }

    /** The seeded parent signs in on another phone: the backend replaces the token of this one. */
    private static void signInElsewhere() throws Exception {
        Method login = State.class.getDeclaredMethod("login", JsonObject.class);
        login.setAccessible(true);
        synchronized (BackendServer.state()) {
            login.invoke(BackendServer.state(), BackendServer.state().parentWithPhone(PHONE));
        }
    }

    /** The session ends under the app; coming back to the mine tab asks the backend, which refuses. */
    private static Dialog kickedDialog(final Activity main) throws Exception {
        App.resume(main);
        Intent kicked = App.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent started = shadowOf(main).getNextStartedActivity();
                return started == null || started.getComponent() != null ? started : call();
            }
        });
        assertEquals(MainActivity.class.getName(), kicked.getComponent().getClassName());
        assertTrue(kicked.getBooleanExtra("BE_KICKED", false));
        // the screen's other refused requests answer too, while the first kick is being shown
        App.idle(500);
        // MainActivity is single-task: the running one pauses, gets the intent and resumes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, kicked);
        App.resume(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(Screens.string(R.string.dialog_content_be_kicked),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertFalse(UserSession.isLoggedIn());
        assertNull(Screens.storedToken());
        return dialog;
    }

    @Test
    public void aKickedSessionShowsTheDialogAndSignsInAgain() throws Exception {
        Activity main = App.signedIn();
        App.resume(main);
        String old = Screens.storedToken();
        signInElsewhere();
        Dialog dialog = kickedDialog(main);
        assertNull(BackendServer.state().tokenParent(old));

        App.click(dialog.findViewById(R.id.right));
        assertFalse(dialog.isShowing());
        final Activity login = App.next(main);
        Screens.toggle(login);
        Screens.type(login, R.id.phone, PHONE);
        Screens.type(login, R.id.password, PASSWORD);
        Screens.tap(login, R.id.login);
        Intent back = App.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(login).getNextStartedActivity();
            }
        });
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        assertEquals("901", BackendServer.state().tokenParent(Screens.storedToken()));
    }

    @Test
    public void anExpiredSessionLeadsToTheSameDialog() throws Exception {
        Activity main = App.signedIn();
        App.resume(main);
        ((Map<?, ?>) state("tokens")).clear();
        Dialog dialog = kickedDialog(main);
        App.click(dialog.findViewById(R.id.left));
        assertFalse(dialog.isShowing());
        assertNull(App.next(main));
        App.click(main.findViewById(R.id.mine));
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitorArea).getVisibility());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void logsOutFromTheSettingsAndClearsTheCartBadge() throws Exception {
        App.signedIn();
        for (String id : new String[]{"c1", "c2"}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("parent_id", "901");
            ((List<JsonObject>) state("cart")).add(row);
        }
        final Activity splash = App.restart();
        Activity main = App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(splash);
            }
        });
        final TextView badge = (TextView) main.findViewById(R.id.shoppingCartAmount);
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("2", badge.getText().toString());

        Activity settings = SignInTest.settings(main);
        View exit = settings.findViewById(R.id.bt_exit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        App.click(exit);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.right));
        assertTrue(settings.isFinishing());
        assertFalse(UserSession.isLoggedIn());
        assertNull(Screens.storedToken());
        assertEquals(View.GONE, badge.getVisibility());
        App.resume(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.visitorArea).getVisibility());

        final Activity next = App.restart();
        assertNotNull(App.await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return App.next(next);
            }
        }));
        assertFalse(UserSession.isLoggedIn());
    }
}
