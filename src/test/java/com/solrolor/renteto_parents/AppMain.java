package com.solrolor.renteto_parents;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solrolor.renteto_parents.testing.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test (surefire's default includes don't match its name): starts the app under Robolectric.
 * <pre>mvn -B -ntp test -Dtest=AppMain -Dsurefire.failIfNoSpecifiedTests=false -Dapp.seconds=20
 *     [-Dapp.activity=com.solrolor.renteto_parents.ui.activity.MainActivity]</pre>
 * Starts the backend stand-in and points the app at it, launches the manifest's launcher (or app.activity),
 * runs the main looper in step with the wall clock, follows the activities it starts, prints the texts on
 * the screen shown and saves target/app.png.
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
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            System.out.println("[app] can't start " + className + ": the class is not in the build yet");
            return;
        }
        Activity shown = App.open(launch);
        System.out.println("[app] started " + className);

        long end = System.currentTimeMillis() + Long.getLong("app.seconds", 10L) * 1000;
        long nextReport = 0;
        while (System.currentTimeMillis() < end) {
            App.idle(16);
            Thread.sleep(14);
            Activity next = App.next(shown);
            if (next != null) {
                shown = next;
                System.out.println("[app] started " + shown.getClass().getName());
            }
            if (System.currentTimeMillis() >= nextReport) {
                System.out.println("[app] screen text: " + App.texts(shown.getWindow().getDecorView()));
                nextReport = System.currentTimeMillis() + 5000;
            }
        }
        System.out.println("[app] screen text: " + App.texts(shown.getWindow().getDecorView()));
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("app.screenshot", "target/app.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[app] screenshot " + out.getAbsolutePath());
    }
}
