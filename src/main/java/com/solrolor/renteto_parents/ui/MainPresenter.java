/*
 * Backs MainActivity: it checks the app version and hands the result to the view, downloads and
 * installs the upgrade APK, and fetches the cart count for the badge. On attach it subscribes to
 * screen-on events, which rerun the version check, and to cart count events, which go straight to
 * the view. The download reads its link from the appVersion stored by a successful checkVersion,
 * so the check must succeed before downloadApk runs. Network calls are registered through
 * addSubscription, and onDestroy cancels any download task.
 */
package com.solrolor.renteto_parents.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.ParentShoppingCartsNumParams;
import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.api.response.ShopCartsCountResponse;
import com.renteto.parents.api.utils.ApiDataRepository;
import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.model.event.ScreenStateEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.utils.Constants;
import com.solrolor.renteto_parents.utils.FileDownloadTask;
import com.solrolor.renteto_parents.utils.ValidationUtils;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Set only on success, so a failure or server error lets the next screen-on event retry the
     * check.
     */
    private boolean versionChecked = false;
    private AppVersionResponse.AppVersion appVersion;
    private FileDownloadTask downloadTask;

    @Override
    protected void onPostAttach() {
        // 这里要处理屏幕状态的切换
        addSubscription(EventBus.observe(ScreenStateEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleScreenState((ScreenStateEvent) o);
            }

            public void handleScreenState(ScreenStateEvent ev) {
                // Screen-off events are ignored; only screen-on triggers a version check.
                if (ev.on) {
                    // 当亮屏的时候就去检测版本
                    checkVersion();
                }
            }
        }));
        addSubscription(EventBus.observe(CartCountEvent.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleCartCount((CartCountEvent) o);
            }

            public void handleCartCount(CartCountEvent ev) {
                getView().updateCartBadge(ev);
            }
        }));
    }

    public void checkVersion() {
        if (!versionChecked) {
            // Once a check has succeeded this method does nothing, so screen-on events stop
            // causing requests.
            Subscription sb = ApiDataRepository.checkAppVersion(new MessageCallback<AppVersionResponse>() {
                @Override
                public void onSuccess(AppVersionResponse response) {
                    versionChecked = true;
                    appVersion = response.result;
                    getView().showUpgradeInfo(response.result);
                }

                @Override
                public void onFailure(String content) {

                }

                @Override
                public void onServerError(String errorCode, String errorMessage) {

                }
            });
            addSubscription(sb);
        }
    }

    public void downloadApk() {
        // With external storage unmounted and a version loaded, a toast is shown and no task is
        // started.
        if (!ValidationUtils.isExternalStorageMounted() && appVersion != null) {
            getView().showToastResId(R.string.toast_sd_card_un_mounted);
            return;
        }
        // A task still pending or running is left alone, so repeated taps start no parallel
        // downloads; a finished task is replaced because an AsyncTask executes only once.
        if (downloadTask == null || downloadTask.getStatus() == AsyncTask.Status.FINISHED) {
            downloadTask = new FileDownloadTask(new FileDownloadTask.DownloadListener() {
                @Override
                public void onStart() {
                    // Each callback checks isViewAttached because the download can outlive the
                    // view.
                    if (isViewAttached()) getView().onUpgradeStart();
                }

                @Override
                public void onCancelled() {
                    if (isViewAttached()) getView().onDownloadFail();
                }

                @Override
                public void onFailure() {
                    if (isViewAttached()) getView().onDownloadFail();
                }

                @Override
                public void onSuccess() {
                    // On success the install prompt opens right away, but only while a view is
                    // still attached.
                    if (isViewAttached()) {
                        getView().onDownloadFinish();
                        installApk();
                    }
                }

                @Override
                public void onProgress(int n) {
                    if (isViewAttached()) getView().onDownloadProgress(n);
                }
            });
            // The download link and the target path are the task's arguments; installApk later
            // opens the same path.
            downloadTask.execute(appVersion.download_link, Constants.apkPath);
        }
    }

    public void loadCartCount(String parentId) {
        ParentShoppingCartsNumParams params = new ParentShoppingCartsNumParams.Builder().parent_id(parentId).build();
        Subscription sb = ParentApi.getShopCartCount(params).subscribe(new MessageCallback<ShopCartsCountResponse>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
            }

            @Override
            public void onFailure(String content) {

            }

            @Override
            public void onSuccess(ShopCartsCountResponse response) {
                // result.count is passed to the view as badge text without conversion.
                getView().setBadgeText(response.result.count);
            }

            @Override
            public void onServerError(String errorCode, String errorMessage) {

            }
        });
        addSubscription(sb);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling with interrupt stops a running download when the presenter is destroyed; the
        // reference is dropped afterwards.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    public void installApk() {
        Intent intent = new Intent();
        //执行动作
        intent.setAction(Intent.ACTION_VIEW);
        //在新任务中启动
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the APK saved at Constants.apkPath with the package-archive MIME type in a new
        // task, only while a view is attached.
        intent.setDataAndType(Uri.fromFile(new File(Constants.apkPath)), "application/vnd.android.package-archive");
        if (isViewAttached())
            getView().getActivity().startActivity(intent);
    }
}
