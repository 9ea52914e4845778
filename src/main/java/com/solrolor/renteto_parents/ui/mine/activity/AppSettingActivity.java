/*
 * Settings screen that shows the disk cache size and app version, opens profile, account, help and
 * about pages, clears the cache, checks for updates and logs out. The cache size arrives through
 * cacheListener, which both the size calculation and clearing use. Update checking goes through
 * AppUpgradePresenter. The AppVersionView methods below move a single UpgradeInfoDialog through
 * version info, a storage permission request, download progress, install and retry states. The
 * exit button appears only while a user is logged in, and confirming it signs out and closes the
 * screen.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionRequest;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.util.AppInfoUtils;
import com.umeng.analytics.MobclickAgent;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.account.LogoutHelper;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.AppUpgradePresenter;
import com.solrolor.renteto_parents.ui.mine.view.AppVersionView;
import com.solrolor.renteto_parents.utils.CacheUtils;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;
import com.solrolor.renteto_parents.widget.UpgradeInfoDialog;

public class AppSettingActivity extends BaseMvpActivity implements AppVersionView {
    @Bind(R.id.bt_exit)
    Button   btExit;
    @Bind(R.id.diskCacheCounter)
    TextView diskCacheCounter;
    @Bind(R.id.divider)
    View     divider;
    @Bind(R.id.versionInfo) TextView versionInfo;

    /**
     * Null until the first showAppVersion call, then reused. The progress methods check for that
     * null.
     */
    private UpgradeInfoDialog upgradeDialog;
    /**
     * Built on the first exit tap and reused for later taps.
     */
    private SimpleTipDialog   exitDialog;
    /**
     * *******************
     * Life circle
     * ********************
     */

    @Override protected BasePresenter createPresenter() {
        return createAppSettingPresenter();
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AppSettingActivity.class));
    }

    protected AppUpgradePresenter createAppSettingPresenter() {
        return new AppUpgradePresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override protected void initViews() {
        // cacheListener is a field initializer, so it is already set when initViews runs even
        // though it is declared further down.
        CacheUtils.calculateCacheSize(cacheListener);
        versionInfo.setText("V" + AppInfoUtils.getVersionName());
    }

    @Override protected void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the exit button and divider follow a login
        // or logout done on another screen.
        if (UserSession.isLoggedIn()) {
            btExit.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            btExit.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.personInfo, R.id.rl_check_version, R.id.questions, R.id.aboutUs, R.id.accountSafety, R.id.rl_clear_cache, R.id.bt_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personInfo:
                PersonInfoActivity.start(this);
                break;
            case R.id.accountSafety:
                AccountSafetyActivity.start(getActivity());
                break;
            case R.id.questions:
                // The help page is a web page under ApiConfig.mobileBaseUrl, opened in
                // WebClientActivity.
                WebClientActivity.start(this, getString(R.string.title_questions), ApiConfig.mobileBaseUrl + "Articles/commonProblem", false);
                break;
            case R.id.aboutUs:
                ActivityLauncher.Navigator.launch(this, AboutUsActivity.class);
                break;
            case R.id.rl_check_version:
                ((AppUpgradePresenter) presenter).checkUpdate();
                break;
            case R.id.rl_clear_cache:
                // Clearing reports through the same listener as the size calculation, so the
                // counter is refreshed afterwards.
                CacheUtils.clearCache(cacheListener);
                break;
            case R.id.bt_exit:
                showExitDialog();
                break;
        }
    }

    @Override public void showAppVersion(AppVersionResponse.AppVersion version) {
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeInfoDialog(this).setUpgradeListener(new UpgradeInfoDialog.UpgradeActionListener() {
                @Override public void onUpgrade() {
                    // The download starts only after the STORAGE permission group is granted. The
                    // request uses code 1, and the result reaches the handlers annotated with code
                    // 1.
                    PermissionRequest.create().with(AppSettingActivity.this)
                            .permissions(PermissionConstants.PermissionGroup.STORAGE)
                            .requestCode(1)
                            .request();
                }

                @Override public void onInstall() {
                    ((AppUpgradePresenter) presenter).installApk();
                }
            });
        }
        // Runs on every version result and refreshes the existing dialog instead of creating a new
        // one.
        upgradeDialog.showVersionInfo(version);
    }

    /*
     *************************
     * Version Check View impl
     *************************
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding the result here is what lets PermissionHelper dispatch to the
        // @PermissionGranted and @PermissionDenied handlers below.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionGranted(requestCode = 1)
    public void onStorageWriteReadable() {
        ((AppUpgradePresenter) presenter).downloadUpdate();
    }

    @PermissionDenied(requestCode = 1)
    public void onStorageWriteUnReadable(String permission) {
        // A denial only shows a toast and leaves the dialog in its current state.
        showToastResId(R.string.toast_sdcard_permission_denied);
    }

    /**
     * These state methods check upgradeDialog because they can be called before any version has
     * been shown. Each one moves the dialog to a single stage: progress, a new percentage, the
     * install button, or the upgrade button.
     */
    @Override public void showLoading() {
        if (upgradeDialog != null) {
            upgradeDialog.showProgress();
        }
    }

    @Override public void showDownloadProgress(int progress) {
        if (upgradeDialog != null) {
            upgradeDialog.updateProgress(progress);
        }
    }

    @Override public void hideLoading() {
        if (upgradeDialog != null) {
            upgradeDialog.showInstallButton();
        }
    }

    /**
     * Reports a failed download with a toast, then brings back the upgrade button so the flow can
     * start again.
     */
    @Override public void showUpdateDialog() {
        showToastResId(R.string.toast_download_fail);
        if (upgradeDialog != null) {
            upgradeDialog.showUpgradeButton();
        }
    }

    /**
     * Receives the formatted size text from both calculation and clearing and writes it to the
     * counter.
     */
    private CacheUtils.CacheSizeCallback cacheListener = new CacheUtils.CacheSizeCallback() {
        @Override public void onSizeResult(String content) {
            diskCacheCounter.setText(content);
        }
    };

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new SimpleTipDialog.Builder()
                    .setMessageResId(R.string.dialog_content_exit_tip)
                    .setCancelResId(R.string.dialog_button_cancel)
                    .setConfirmResId(R.string.text_button_sure)
                    .setListener(new SimpleTipDialog.AbstractDismissListener() {
                        @Override public void onConfirm(DialogInterface dialog) {
                            // The dialog is dismissed before logout, because logout ends with
                            // finish().
                            dialog.dismiss();
                            logout();
                        }
                    }).createWith(getActivity());
        }
        exitDialog.show();
    }

    private void logout() {
        // Analytics sign-off comes first, then LogoutHelper clears the session. Posting
        // CartCountEvent(0) gives any subscribers a cart count of zero, and finish closes
        // settings.
        MobclickAgent.onProfileSignOff();
        LogoutHelper.logout();
        EventBus.post(new CartCountEvent(0));
        finish();
    }
}
