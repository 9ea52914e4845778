package com.solrolor.renteto_parents;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (surefire's default includes don't match its name): starts the app under Robolectric.
 * <pre>mvn -B -ntp test -Dtest=AppMain -Dapp.seconds=20 [-Dapp.activity=com.solrolor.renteto_parents.ui.activity.MainActivity]</pre>
 * Starts the backend stand-in and points the app at it, launches the manifest's launcher (or app.activity),
 * runs the main looper in step with the wall clock, prints the texts on the screen shown and saves
 * target/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppMain {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        System.out.println("[app] backend: " + StandIn.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("app.activity", "");
        if (!name.isEmpty()) {
            launch = new Intent().setComponent(new ComponentName(context, name));
        }
        if (launch == null) {
            System.out.println("[app] no launcher activity in the manifest");
            return;
        }
        String className = launch.getComponent().getClassName();
        Class<? extends Activity> activityClass;
        try {
            activityClass = Class.forName(className).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[app] can't start " + className + ": the class is not in the build yet");
            return;
        }
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().get();
        System.out.println("[app] started " + className);

        long seconds = Long.getLong("app.seconds", 10L);
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        long end = System.nanoTime() + seconds * 1_000_000_000L;
        long nextReport = 0;
        Activity shown = activity;
        while (System.nanoTime() < end) {
            mainLooper.idleFor(Duration.ofMillis(16));
            Thread.sleep(16);
            Intent next = shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                shown = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                System.out.println("[app] started " + shown.getClass().getName());
            }
            if (System.nanoTime() >= nextReport) {
                System.out.println("[app] screen text: " + texts(shown.getWindow().getDecorView()));
                nextReport = System.nanoTime() + 5_000_000_000L;
            }
        }
        System.out.println("[app] screen text: " + texts(shown.getWindow().getDecorView()));
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/app.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app] screenshot " + out.getAbsolutePath());
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('"').append(((TextView) v).getText()).append("\" ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
