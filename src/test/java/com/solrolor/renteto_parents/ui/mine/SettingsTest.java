package com.solrolor.renteto_parents.ui.mine;

import static com.solrolor.renteto_parents.ui.mine.MineSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.mine.activity.AboutUsActivity;
import com.solrolor.renteto_parents.ui.timetable.Shop;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.widget.UpgradeInfoDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** Settings: the version, the cache, the FAQ page, about us, checking for an update. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsClearTheCacheOpenTheFaqAndAboutUsAndCheckForAnUpdate() throws Exception {
        final Activity settings = settings(App.signedIn());
        assertEquals("V1.0.0", text(settings, R.id.versionInfo));

        // the cache: the cached categories are counted, then cleared
        File categories = new File(RuntimeEnvironment.getApplication().getFilesDir(), "categories.json");
        assertTrue(categories.exists());
        assertFalse("0.0M".equals(text(settings, R.id.diskCacheCounter)));
        App.click(settings.findViewById(R.id.rl_clear_cache));
        assertFalse(categories.exists());
        assertEquals("0.0M", text(settings, R.id.diskCacheCounter));

        // FAQ: the web page under the mobile site
        App.click(settings.findViewById(R.id.questions));
        Intent faq = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(ApiConfig.mobileBaseUrl + "Articles/commonProblem", faq.getStringExtra("WEB_PAGE_URL"));
        assertEquals("常见问题", faq.getStringExtra("TITLE"));
        assertEquals(200, ((HttpURLConnection) new URL(faq.getStringExtra("WEB_PAGE_URL")).openConnection()).getResponseCode());

        // about us: the WeChat account is copied
        App.click(settings.findViewById(R.id.aboutUs));
        Activity about = App.next(settings);
        assertTrue(about instanceof AboutUsActivity);
        App.click(about.findViewById(R.id.wx));
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(about, R.id.wx), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // back on settings, checking for an update offers the stand-in's release
        App.resume(settings);
        ShadowDialog.reset();
        App.click(settings.findViewById(R.id.rl_check_version));
        Dialog dialog = App.await(new Callable<Dialog>() {
            @Override
            public Dialog call() {
                return ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog ? ShadowDialog.getLatestDialog() : null;
            }
        });
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(R.id.versionCode)).getText().toString());

        // storage allowed before: the download goes straight to the installer, after a failed one is tried again
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PermissionGroup.STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File inTheWay = UpdateTest.inTheWay();
        App.click(dialog.findViewById(R.id.upgrade));
        UpdateTest.retryAfterFailure(dialog, inTheWay);
        Intent install = App.await(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent next = shadowOf(settings).getNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
            }
        });
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(new File(Constants.apkPath), new File(install.getData().getPath()));
        assertEquals("立即安装", ((TextView) dialog.findViewById(R.id.upgrade)).getText().toString());
    }

    @Test
    public void withNoNewerReleaseTheCheckSaysSo() throws Exception {
        Activity settings = settings(App.signedIn());
        BackendServer.state().clearReleases();
        ShadowDialog.reset();
        App.click(settings.findViewById(R.id.rl_check_version));
        App.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeInfoDialog);
    }

    @Test
    public void aReleaseWithATwoDigitMinorVersionIsOfferedUnderItsWholeNumber() throws Exception {
        Activity settings = settings(App.signedIn());
        Shop.byId("releases", "1101").addProperty("version_code", 11203);
        ShadowDialog.reset();
        App.click(settings.findViewById(R.id.rl_check_version));
        Dialog dialog = UpdateTest.upgradeDialog();
        assertEquals("发现新版本 1.12.3", ((TextView) dialog.findViewById(R.id.versionCode)).getText().toString());
    }
}
