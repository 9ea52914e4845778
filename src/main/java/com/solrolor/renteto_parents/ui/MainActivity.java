/*
 * Hosts the five bottom-navigation pages: NavBar taps and onSelected both end in showFragment,
 * which gets each page fragment from MainPagerAdapter and makes it the current one in the
 * container. A static broadcast receiver turns connectivity and screen on/off broadcasts into
 * event-bus posts; MainPresenter listens for the screen-on event to recheck the app version. As
 * the MainView for MainPresenter, the activity feeds version, download and cart count results into
 * the upgrade dialog and the cart badge. Intents carry the page index and a kicked flag, and two
 * back presses within a second finish every activity.
 */
package com.solrolor.renteto_parents.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.renteto.parents.api.response.AppVersionResponse;
import com.renteto.parents.common.M.permission.PermissionConstants;
import com.renteto.parents.common.M.permission.PermissionHelper;
import com.renteto.parents.common.M.permission.PermissionRequest;
import com.renteto.parents.common.M.permission.annotation.PermissionDenied;
import com.renteto.parents.common.M.permission.annotation.PermissionGranted;
import com.renteto.parents.common.framework.Presenter;
import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityStack;
import com.renteto.parents.common.util.AppInfoUtils;
import com.renteto.parents.common.util.AppLogger;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.model.event.CartCountEvent;
import com.solrolor.renteto_parents.model.event.NetworkChangeEvent;
import com.solrolor.renteto_parents.model.event.ScreenStateEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.callback.ActionListener;
import com.solrolor.renteto_parents.ui.callback.SelectionListener;
import com.solrolor.renteto_parents.utils.PrefsUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import com.solrolor.renteto_parents.widget.NavBar;
import com.solrolor.renteto_parents.widget.UpgradeInfoDialog;
import com.solrolor.renteto_parents.widget.adapter.MainPagerAdapter;

public class MainActivity extends BaseMvpActivity implements SelectionListener, MainView {
    /**
     * Package-private so MainActivity$$ViewBinder can assign and clear these fields.
     */
    @Bind(R.id.navBar) NavBar navBar;
    @Bind(R.id.center_layout) FrameLayout container;
    /**
     * Index 0 to 4 of the shown page; it is saved to and restored from the instance state bundle
     * and reselected in onResume.
     */
    private int currentPage = 0;
    /**
     * Created lazily, in the first layout callback or in showFragment, because it needs the nav
     * bar's measured height.
     */
    private MainPagerAdapter adapter;
    private Fragment currentFragment;
    /**
     * Each tab shows its page by index; pages 1 to 3 also get ActionListener.onAction when status
     * bar tinting is off and the page fragment implements that interface.
     */
    private NavBar.OnNavBarActionListener navListener = new NavBar.OnNavBarActionListener() {
        @Override
        public void onHomePage() {
            showFragment(0);
        }

        @Override
        public void onCategory() {
            showFragment(1);
            if (!StatusBarUtils.statusBarTintEnabled && currentFragment instanceof ActionListener) {
                ((ActionListener) currentFragment).onAction();
            }
        }

        @Override
        public void onTimeTable() {
            showFragment(2);
            if (!StatusBarUtils.statusBarTintEnabled && currentFragment instanceof ActionListener) {
                ((ActionListener) currentFragment).onAction();
            }
        }

        @Override
        public void onShoppingCart() {
            showFragment(3);
            if (!StatusBarUtils.statusBarTintEnabled && currentFragment instanceof ActionListener) {
                ((ActionListener) currentFragment).onAction();
            }
        }

        @Override
        public void onMine() {
            showFragment(4);
        }
    };
    /**
     * Static, so one receiver instance is shared; initViews registers it and onDestroy unregisters
     * it.
     */
    private static BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Disconnection posts nothing; only an available network posts NetworkChangeEvent,
            // while screen on and off each post a ScreenStateEvent.
            if (intent != null) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    if (AppInfoUtils.isNetworkAvailable(context)) {
                        EventBus.post(new NetworkChangeEvent());
                        AppLogger.Logger.DEFAULT.info("MainActivity", "Network status changed: active");
                    } else {
                        // 网络断开不发出任何消息与通知
                        AppLogger.Logger.DEFAULT.info("MainActivity", "Network status changed: negative");
                    }
                    // 处理亮屏事件
                } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    //屏幕打开
                    EventBus.post(new ScreenStateEvent(true));
                    AppLogger.Logger.DEFAULT.info("MainActivity", "Screen status changed: on");
                    // 处理锁屏事件
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // 屏幕关闭
                    EventBus.post(new ScreenStateEvent(false));
                    AppLogger.Logger.DEFAULT.info("MainActivity", "Screen status changed: off");
                }
            }
        }
    };

    /**
     * onNewIntent reads MAIN_PAGE_INDEX back, falling back to the current page when the extra is
     * missing.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("MAIN_PAGE_INDEX", index);
        activity.startActivity(intent);
    }

    /**
     * Page 0 plus BE_KICKED makes onNewIntent show the kicked dialog and reset the cart badge to
     * "0".
     */
    public static void startAsKicked(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("MAIN_PAGE_INDEX", 0);
        intent.putExtra("BE_KICKED", true);
        activity.startActivity(intent);
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    @Override
    protected Presenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can return a different
        // MainPresenter.
        return newPresenter();
    }

    protected MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // 改变status bar的背景颜色
        StatusBarUtils.setTransparentStatusBar(getActivity());
    }

    @Override
    protected void initViews() {
        // 第一次进来这个界面的时候届面可能还没绘制完成
        AppLogger.Logger.DEFAULT.info("MainActivity", "status bar height: " + StatusBarUtils.getStatusBarHeight(this));
        // The nav bar has no measured height until layout, so the adapter and tab listener are
        // created in the first global layout callback, which removes itself to run once.
        navBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                navBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                adapter = new MainPagerAdapter(getSupportFragmentManager(), navBar.getMeasuredHeight());
                navBar.setOnNavBarActionListener(navListener);
            }
        });
        // 监听网络状态变化
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity and both screen actions share one filter, so the single static receiver
        // handles all three.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        //动态广播注册
        registerReceiver(networkReceiver, filter);
        // 监测APP是否需要更新
        ((MainPresenter) presenter).checkVersion();
        // 查询购物车数量
        loadCartCount();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The kicked dialog is shown before the page is selected; a missing index keeps the
        // current page.
        int index = intent.getIntExtra("MAIN_PAGE_INDEX", currentPage);
        boolean beKicked = intent.getBooleanExtra("BE_KICKED", false);
        if (beKicked) {
            KickedSessionHelper.showKickedDialog(this);
            updateBadge("0");
        }
        onSelected(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the first layout pass the adapter is null, so an early resume skips reselecting
        // the page.
        if (adapter != null) {
            onSelected(currentPage);
        }
    }

    public void loadCartCount() {
        // When no user is logged in no request is made and the badge keeps its current text.
        if (UserSession.isLoggedIn()) {
            ((MainPresenter) presenter).loadCartCount(UserSession.getId());
        }
    }

    @Override
    public void updateCartBadge(CartCountEvent event) {
        // -1 asks for a fresh count from the server; any other value, including 0, is shown as is,
        // e.g. count 3 shows "3".
        if (event.count != -1)
            updateBadge(String.valueOf(event.count));
        else
            loadCartCount();
    }

    /**
     * 处理fragment的切换
     *
     * @param index fragment 的索引
     */
    @Override
    public void onSelected(int index) {
        // The nav bar highlight is set first, then the page is shown through showFragment.
        switch (index) {
            case 0:
                navBar.showHomePage();
                break;
            case 1:
                navBar.showCategory();
                break;
            case 2:
                navBar.showTimeTable();
                break;
            case 3:
                navBar.showShoppingCart();
                break;
            case 4:
                navBar.showMine();
                break;
            // An index outside 0 to 4 leaves the highlight unchanged but is still passed to
            // showFragment.
            default:
                break;
        }
        showFragment(index);
    }

    @Override
    public void setBadgeText(String text) {
        updateBadge(text);
    }

    public void updateBadge(String badge) {
        if (navBar != null) {
            navBar.setShoppingCartAmount(badge);
        }
    }

    private void showFragment(int position) {
        // Fallback for a selection made before the layout callback built the adapter; it uses
        // whatever height the nav bar has measured so far.
        if (adapter == null) {
            adapter = new MainPagerAdapter(getSupportFragmentManager(), navBar.getMeasuredHeight());
        }
        this.currentPage = position;
        // Follows the PagerAdapter update sequence: instantiateItem gets the page fragment,
        // setPrimaryItem marks it current, and finishUpdate ends the update.
        Fragment fragment = (Fragment) adapter.instantiateItem(container, position);
        adapter.setPrimaryItem(container, position, fragment);
        adapter.finishUpdate(container);
        currentFragment = fragment;
    }

    /**
     * Time of the back press that last showed the exit toast; 0 means none yet.
     */
    private long lastBackPressed = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 双击退出功能
            long now = System.currentTimeMillis();
            // Example: presses at 5000 ms and 5600 ms exit; presses at 5000 ms and 6200 ms only
            // show the toast again and restart the one-second window at 6200.
            if (lastBackPressed == 0 || (now - lastBackPressed) >= 1000L) {
                showToastResId(R.string.toast_one_more_times_to_exit);
                lastBackPressed = now;
                return true;
            }
            // Exit App
            finish();
            // 清除切换城市标志
            PrefsUtils.removeSwitchCityFlag();
            // 清除商家缓存
            PrefsUtils.clearMerchantCitiesCached();
            // 取消订阅踢出事件
            KickedSessionHelper.release();
            // 关闭所有Activity
            ActivityStack.getInstance().finishAll();
        }
        // On the exit path the key still goes to super.onKeyDown, with the activity already
        // finishing.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android passes a non-null bundle here; the restored page is shown again by onResume once
        // the adapter exists.
        currentPage = savedInstanceState.getInt("currentPosition", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("currentPosition", currentPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (adapter != null) {
        }
        return super.dispatchTouchEvent(ev);
    }

    private UpgradeInfoDialog upgradeDialog;

    @Override
    public void showUpgradeInfo(AppVersionResponse.AppVersion info) {
        // The dialog and its listener are built once and reused; later calls only refresh the
        // version info it shows.
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeInfoDialog(this).setUpgradeListener(new UpgradeInfoDialog.UpgradeActionListener() {
                // Downloading needs storage permission; the answer comes back under request code 1
                // and reaches the annotated granted or denied method.
                @Override
                public void onUpgrade() {
                    // 提交权限申请
                    PermissionRequest.getInstance()
                            .from(MainActivity.this)
                            .permission(PermissionConstants.PermissionGroup.STORAGE)
                            .requestCode(1)
                            .request();
                }

                @Override
                public void onInstall() {
                    ((MainPresenter) presenter).installApk();
                }
            });
        }
        upgradeDialog.showVersionInfo(info);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the upgrade dialog's storage request, is handed to PermissionHelper
        // for dispatch to the annotated methods.
        if (requestCode == 1) {
            PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    /**
     * With permission granted the presenter starts downloading the APK.
     */
    @PermissionGranted(requestCode = 1)
    public void onStorageWriteReadable() {
        ((MainPresenter) presenter).downloadApk();
    }

    /**
     * A denial only shows a toast; no download starts.
     */
    @PermissionDenied(requestCode = 1)
    public void onStorageWriteUnReadable(String perms) {
        showToast("请允许App使用读写SD卡的权限");
    }

    /**
     * These download callbacks do nothing if the upgrade dialog was never created.
     */
    @Override
    public void onUpgradeStart() {
        if (upgradeDialog != null)
            upgradeDialog.showProgress();
    }

    @Override
    public void onDownloadProgress(int value) {
        if (upgradeDialog != null)
            upgradeDialog.updateProgress(value);
    }

    @Override
    public void onDownloadFinish() {
        if (upgradeDialog != null)
            upgradeDialog.showInstallButton();
    }

    @Override
    public void onDownloadFail() {
        // A failed or cancelled download restores the upgrade button, so the download can be
        // started again.
        showToastResId(R.string.toast_download_fail);
        if (upgradeDialog != null)
            upgradeDialog.showUpgradeButton();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initViews on the same static receiver.
        super.onDestroy();
        // 取消监听网络状态变化
        unregisterReceiver(networkReceiver);
    }
}
