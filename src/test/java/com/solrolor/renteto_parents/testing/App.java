package com.solrolor.renteto_parents.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.StandIn;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.KickedSessionHelper;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a person would: starts it, runs the main looper, follows the screens it opens. */
public final class App {

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    private static Application process;

    private App() {
    }

    /**
     * Each test runs in a fresh application, but the sandbox keeps the statics and the activities of the
     * tests before it (their bus subscriptions, location clients, tickers): ends them as the death of the
     * old process would, once per test, before its stand-in (StandIn.start calls it) and first screen start.
     * The old screens' requests still under way answer the old stand-in, to the dead screens: no toast or
     * started screen of theirs is left for the test.
     */
    public static void newProcess() throws InterruptedException {
        if (process == RuntimeEnvironment.getApplication()) {
            return;
        }
        process = RuntimeEnvironment.getApplication();
        for (ActivityController<? extends Activity> controller : opened) {
            try {
                controller.destroy();
            } catch (Throwable ignored) {
                // the old process dies whatever its screens do on the way
            }
        }
        opened.clear();
        settle();
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Throwable ignored) {
            // a dead screen's answer
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowToast.reset();
        KickedSessionHelper.release();
        UserSession.clear();
        PayTask.resultStatus = "6001";
    }

    /** Starts a fresh backend stand-in, then the app. */
    public static Activity launch() throws Exception {
        StandIn.start();
        return restart();
    }

    /** Starts the manifest's launcher activity as a new process would: no session in memory. */
    public static Activity restart() throws Exception {
        UserSession.clear();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(launch);
    }

    /** Starts the app and passes the first-run guide: the main screen, on its home tab. */
    public static Activity home() throws Exception {
        final Activity splash = launch();
        Activity guide = await(new Callable<Activity>() {
            @Override
            public Activity call() throws Exception {
                return next(splash);
            }
        });
        ViewPager pages = (ViewPager) guide.findViewById(R.id.indicatorPage);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        idle(500);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.findViewById(R.id.experienceContainer).getVisibility() == View.VISIBLE) {
                click(page.findViewById(R.id.experience));
            }
        }
        return next(guide);
    }

    /** From the main screen: the mine tab, its sign-in button, and a password sign-in. */
    public static void signIn(Activity main, String phone, String password) throws Exception {
        click(main.findViewById(R.id.mine));
        click(main.findViewById(R.id.login));
        final Activity login = next(main);
        click(((ToolbarWrapper) login.findViewById(R.id.toolbar)).getRightTextButton());
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    /** The seeded parent of the backend stand-in, signed in, on the main screen. */
    public static Activity signedIn() throws Exception {
        Activity main = home();
        signIn(main, "13800138000", "a123456");
        return main;
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        newProcess();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        Activity activity = controller.setup().get();
        idle(50);
        return activity;
    }

    /** Opens the activity that `from` started last, if any. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : open(intent);
    }

    /** The screen above `activity` closed: it pauses and resumes again, its fragments with it. */
    public static void resume(Activity activity) throws InterruptedException {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        idle(50);
    }

    /** Hands the result that `finished` set back to `from`, which started it for a result. */
    public static void result(Activity from, Activity finished) throws InterruptedException {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        idle(50);
    }

    /**
     * Waits, without running the main looper (the app's clock stands), until the requests sent on AsyncTasks
     * have answered (their replies wait in the looper), for at most 5 s.
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0, t = 0; quiet < 5 && t < 500; t++) {
            quiet = tasks.getActiveCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for `millis` of app time, letting background threads answer meanwhile. */
    public static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(2);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (a non-null, non-false answer), or fails. */
    public static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle(32);
        }
    }

    /** Clicks the view and lets the click's work run. */
    public static void click(View view) throws InterruptedException {
        view.performClick();
        idle(50);
    }

    /** Touches `view` at (x, y) of its own area, as a finger would, and lets the tap's work run. */
    public static void tap(View view, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(50);
    }

    /** Touches the window where the middle of `view` shows. */
    public static void tap(View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** The texts of the visible views under `root`, in order. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('"').append(((TextView) v).getText()).append("\" ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), sb);
            }
        }
    }

    /** The dialog shown last, once it shows. */
    public static Dialog dialog() throws Exception {
        return await(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() ? d : null;
            }
        });
    }

    /** The popup window shown last, once it shows. */
    public static PopupWindow popup() throws Exception {
        return await(new Callable<PopupWindow>() {
            @Override
            public PopupWindow call() {
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing() ? p : null;
            }
        });
    }

    /** Types the pay password on the password popup's number keys. */
    public static void typePassword(String digits) throws Exception {
        View keys = popup().getContentView();
        int[] ids = {R.id.number0, R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5,
                R.id.number6, R.id.number7, R.id.number8, R.id.number9};
        for (char c : digits.toCharArray()) {
            click(keys.findViewById(ids[c - '0']));
        }
        idle(500);
    }
}
