package com.solrolor.renteto_parents.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.widget.UpgradeInfoDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The update offered at start, downloaded from the stand-in's link (again after a failure) and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /** The upgrade dialog that the main screen shows at start. */
    static Dialog upgradeDialog() throws Exception {
        return App.await(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof UpgradeInfoDialog && d.isShowing() ? d : null;
            }
        });
    }

    /** Answers the system's permission request that the screen raised last (the home tab asks for location first). */
    public static void answerPermissions(Activity main, int answer) throws InterruptedException {
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        int[] answers = new int[names.length];
        java.util.Arrays.fill(answers, answer);
        Intent result = new Intent();
        result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names);
        result.putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", answers);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        App.idle(50);
    }

    /** A folder where the download writes its file: the download fails. */
    static File inTheWay() throws IOException {
        File inTheWay = new File(Constants.apkPath, "in-the-way");
        inTheWay.getParentFile().delete();
        inTheWay.getParentFile().mkdirs();
        inTheWay.createNewFile();
        return inTheWay;
    }

    /** Once the failed download brings the upgrade button back, clears the way and taps it again. */
    static void retryAfterFailure(Dialog dialog, File inTheWay) throws Exception {
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "下载失败，请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.upgrade).getVisibility());
        inTheWay.delete();
        inTheWay.getParentFile().delete();
        App.click(dialog.findViewById(R.id.upgrade));
    }

    @Test
    public void startOffersTheUpdateThenDownloadsAndInstallsIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final Activity main = App.home();
        final Dialog dialog = upgradeDialog();
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.versionCode)).getText().toString());
        File inTheWay = inTheWay();
        App.click(dialog.findViewById(R.id.upgrade));
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        retryAfterFailure(dialog, inTheWay);
        Intent install = App.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                return shadowOf(main).getNextStartedActivity();
            }
        });
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(Constants.apkPath), new File(install.getData().getPath()));
        assertTrue(new String(Files.readAllBytes(new File(Constants.apkPath).toPath()), "UTF-8")
                .startsWith("stand-in release 1.1.0"));
        assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.upgrade)).getText().toString());
    }

    @Test
    public void noDownloadWithoutStorageOrItsPermission() throws Exception {
        final Activity main = App.home();
        final Dialog dialog = upgradeDialog();
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        // the permission refused
        App.click(dialog.findViewById(R.id.upgrade));
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("请允许App使用读写SD卡的权限", ShadowToast.getTextOfLatestToast());
        // granted, but no storage mounted
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        App.click(dialog.findViewById(R.id.upgrade));
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        App.idle(300);
        assertEquals("未检测到存储卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.upgrade).getVisibility());
    }
}
