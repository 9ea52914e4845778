/*
 * Checks for a newer app version, downloads the package file and opens the system installer on it.
 * checkUpdate stores the server's version in appVersion, and downloadUpdate later reads its
 * download_link, so a successful check is needed before a download. downloadTask holds at most one
 * FileDownloadTask at a time; onDestroy cancels it. The listener callbacks test isViewAttached
 * because the download can still report back after the view has gone. A finished download leads to
 * installApk, which opens the file at Constants.apkPath.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.AppVersionView;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.FileDownloadTask;
import com.solrolor.renteto_parents.utils.ValidationUtils;

import java.io.File;

public class AppUpgradePresenter extends BasePresenter<AppVersionView> {

    /**
     * Set only in checkUpdate's onSuccess; it stays null until a version check has succeeded.
     */
    private AppVersionResponse.AppVersion appVersion;
    /**
     * A new task replaces this reference only when it is null or FINISHED; onDestroy sets it back
     * to null after cancelling.
     */
    private FileDownloadTask downloadTask;

    public void checkUpdate() {
        getView().showLoadingWithResId(R.string.toast_checking);
        addSubscription(
                ApiDataRepository.checkAppVersion(new MessageCallback<AppVersionResponse>() {
                    @Override
                    public void onSuccess(AppVersionResponse response) {
                        getView().dismissLoading();
                        appVersion = response.result;
                        getView().showAppVersion(response.result);
                    }

                    // The empty body replaces the base handling, so a code error produces no view
                    // feedback and leaves appVersion unchanged.
                    @Override
                    public void onCodeError(String code, AppVersionResponse response) {

                    }

                    @Override
                    public void onServerError(String code, String message) {
                        getView().showToastResId(R.string.toast_no_new_version);
                    }
                }));
    }

    public void downloadUpdate() {
        // The storage toast appears only when storage is unmounted and a version is loaded; every
        // other combination takes the download branch.
        if (!ValidationUtils.isExternalStorageMounted() && appVersion != null) {
            getView().showToastResId(R.string.toast_sd_card_un_mounted);
        } else {
            // A running or pending task blocks a second download. An AsyncTask instance can
            // execute only once, so a FINISHED task is replaced with a new instance rather than
            // re-run.
            if (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
                downloadTask = new FileDownloadTask(new FileDownloadTask.DownloadListener() {
                    @Override
                    public void onStart() {
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    // Cancellation and failure both bring the update dialog back.
                    @Override
                    public void onCancelled() {
                        if (isViewAttached()) {
                            getView().showUpdateDialog();
                        }

                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showUpdateDialog();
                        }
                    }

                    // Loading is hidden before installApk opens the downloaded file.
                    @Override
                    public void onSuccess() {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            installApk();
                        }
                    }

                    @Override
                    public void onProgress(int percent) {
                        if (isViewAttached()) {
                            getView().showDownloadProgress(percent);
                        }
                    }
                });
                // The second argument is the destination path. installApk reads the same
                // Constants.apkPath, so both must stay the same value.
                downloadTask.execute(appVersion.download_link, Constants.apkPath);
            }
        }
    }

    /**
     * cancel(true) may interrupt the worker thread. Clearing the reference lets a later
     * downloadUpdate build a fresh task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the file at Constants.apkPath with the Android package MIME
     * type. FLAG_ACTIVITY_NEW_TASK is added, and the intent is started only while a view is
     * attached.
     */
    public void installApk() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(new File(Constants.apkPath)), "application/vnd.android.package-archive");
        if (isViewAttached()) {
            getView().getActivity().startActivity(intent);
        }
    }
}
