/*
 * Renders the account tab in one of two modes chosen from UserSession: a visitor mode with login
 * and register entries, or a user mode with avatar, name and balance. refreshData picks the mode
 * on every resume and asks ParentInfoPresenter for balance and account data, and the presenter
 * answers through the showContent, showEmpty and showError callbacks. After the first layout, a
 * posted task measures the toolbar and the scroll content. The scroll delegate then fades the
 * toolbar, divider and status bar placeholder from transparent to opaque. Entry rows open other
 * activities through the id switch in onClick, while login, register, settings and avatar use
 * throttled Rx click streams.
 */
package com.solrolor.renteto_parents.ui.mine.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.renteto.parents.common.framework.BasePresenter;
import com.renteto.parents.common.util.AppInfoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpFragment;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.enter.activity.RegisterActivity;
import com.solrolor.renteto_parents.ui.mine.activity.AppSettingActivity;
import com.solrolor.renteto_parents.ui.mine.activity.ChildrenCoursesActivity;
import com.solrolor.renteto_parents.ui.mine.activity.HelpActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyAuditionsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyChildrenActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyCouponsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyEvaluationsActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyOrdersActivity;
import com.solrolor.renteto_parents.ui.mine.activity.MyWalletActivity;
import com.solrolor.renteto_parents.ui.mine.activity.PersonInfoActivity;
import com.solrolor.renteto_parents.ui.mine.presenter.ParentInfoPresenter;
import com.solrolor.renteto_parents.ui.mine.view.ImageView2;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.utils.StatusBarUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.solrolor.renteto_parents.widget.PullToZoomScrollView;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class MineFragment extends BaseMvpFragment implements ImageView2 {
    /**
     * Extra height added to the scroll threshold, read once from the arguments; it stays 0 when
     * the key is absent.
     */
    private int navBarHeight;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected factory so a subclass can supply another ParentInfoPresenter;
        // the casts of presenter further down rely on it being that type.
        return createMinePresenter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() must return a Bundle here, so the fragment has to be created with
        // arguments set; only the key itself is optional.
        navBarHeight = getArguments().getInt("navBarHeight", 0);
    }

    protected ParentInfoPresenter createMinePresenter() {
        return new ParentInfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 延迟一下，等界面布局展示出来之后获取高度．
        getActivity().getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                // 获取当前 Toolbar 的高度
                toolbarHeight = toolbar.getHeight();
                // 获取当前 Toolbar 距离 window 顶部的距离
                int[] xy = new int[2];
                toolbar.getLocationInWindow(xy);

                //计算最大有效滚动距离
                scrollerContentHeight = scroller.getChildAt(0).getHeight();
                Rect outRect = new Rect();
                // 获取当前界面可视部分
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
                // 最大滚动距离 = 可视部分顶部 + content的高度 - 屏幕的高度 + NavigatorBar 的高度
                scrollThreshold = outRect.top + (scrollerContentHeight - AppInfoUtils.getScreenHeight(getActivity()) + navBarHeight);
            }
        });

        // Each click stream passes through the shared throttle transformer and is handed to
        // addSubscription. Login starts from the fragment itself, while register, settings and
        // avatar start from the host activity.
        addSubscription(RxView.clicks(login).compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        LoginActivity.start(MineFragment.this, null);
                    }
                }));
        addSubscription(RxView.clicks(register).compose(RxUtils.throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        RegisterActivity.startRegister(getHostActivity(), null, "");
                    }
                }));
        addSubscription(RxView.clicks(toolbar.getRightImageButton()).compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        AppSettingActivity.start(getHostActivity());
                    }
                }));
        addSubscription(RxView.clicks(head).compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PersonInfoActivity.start(getHostActivity());
                    }
                }));

        // Every scroll offset yields one alpha value that is applied to all toolbar elements, so
        // they fade together.
        scroller.setOnScrollChangedDelegate(new PullToZoomScrollView.ScrollChangedDelegate() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Because toolbarHeight is never negative, passing this test also guarantees
                // scrollThreshold is positive before it is used as a divisor.
                if (scrollThreshold > toolbarHeight) {
                    // Alpha reaches full opacity at half the threshold. With scrollThreshold 540,
                    // t = 135 gives (34425 / 540) * 2 = 63 * 2 = 126, and t = 272 gives 128 * 2 =
                    // 256, which the next line clamps to 255.
                    int alpha = (t * 255 / scrollThreshold) * 2;
                    if (alpha > 255) alpha = 255;
                    // A negative t gives a negative alpha, which clamps to fully transparent.
                    if (alpha < 0) alpha = 0;
                    toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    toolbarDivider.setBackgroundColor(Color.argb(alpha, 240, 240, 240));
                    // The placeholder fades toward white when StatusBarUtils reports tinting as
                    // enabled, and toward black otherwise.
                    if (StatusBarUtils.statusBarTintEnabled) {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    } else {
                        statusBarPlaceHolder.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    }
                    toolbar.getCenterTitle().setTextColor(Color.argb(alpha, 0, 0, 0));
                    // Above half opacity (alpha over 127) the settings button shows the red icon;
                    // at or below it, the default icon.
                    if (alpha > (255 / 2)) {
                        toolbar.getRightImageButton().setImageResource(R.mipmap.mine_setting_red);
                    } else {
                        toolbar.getRightImageButton().setImageResource(R.mipmap.mine_setting);
                    }
                }
            }
        });
    }


    @Bind(R.id.login)
    android.widget.TextView login;
    @Bind(R.id.register)
    android.widget.TextView register;
    @Bind(R.id.visitorArea)
    LinearLayout visitorArea;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.balance)
    TextView balance;
    @Bind(R.id.userArea)
    LinearLayout userArea;
    @Bind(R.id.visitorHead)
    ImageView visitorHead;
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.scroller)
    PullToZoomScrollView scroller;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.toolbarDivider)
    View toolbarDivider;

    /**
     * These are measured once in the posted layout task. scrollerContentHeight only feeds
     * scrollThreshold, which the scroll delegate compares against toolbarHeight.
     */
    private int toolbarHeight = 0;
    private int scrollerContentHeight = 0;

    private int scrollThreshold = 0;


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes the tab reflect the current UserSession after returning
        // from any activity it launched.
        refreshData();

    }

    public void refreshData() {
        // For a logged-in user, the user area is filled from the session at once, while the
        // balance and account requests go to the presenter.
        if (UserSession.isLoggedIn()) {
            ((ParentInfoPresenter) presenter).loadBalance(UserSession.getId());
            showContent();
            loadMineData();
        } else {
            visitorHead.setVisibility(View.VISIBLE);
            visitorArea.setVisibility(View.VISIBLE);
            userArea.setVisibility(View.GONE);

            head.setVisibility(View.GONE);
            head.setImageResource(R.mipmap.ic_default_user_avatar);
            // An empty tag marks the avatar as not loaded, so the next showContent downloads it
            // again.
            head.setTag("");
        }
        // The title is set in both modes.
        toolbar.setCenterTitle(getString(R.string.title_mine));
    }

    private void loadMineData() {
        ((ParentInfoPresenter) presenter).loadAccount();
    }


    @Override
    public void showContent() {
        visitorHead.setVisibility(View.GONE);
        visitorArea.setVisibility(View.GONE);
        userArea.setVisibility(View.VISIBLE);

        head.setVisibility(View.VISIBLE);
        // Falls back to the phone number when the username is null or empty.
        if (!TextUtils.isEmpty(UserSession.getUsername())) {
            userName.setText(UserSession.getUsername());
        } else {
            userName.setText(UserSession.getPhone());
        }
        // The tag holds the avatar URL currently shown. The image is reloaded only when nothing
        // has loaded yet or the session avatar differs, and the default avatar shows until the new
        // bitmap arrives.
        if (head.getTag() == null || "".equals(head.getTag()) || !head.getTag().equals(UserSession.getAvatar())) {
            head.setImageResource(R.mipmap.ic_default_user_avatar);
            // Glide is given the application context, so the request follows the application's
            // lifecycle rather than this fragment's.
            Glide.with(ParentApplication.getContext()).load(UserSession.getAvatar()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The binder's unbind may already have cleared head by the time the download
                    // finishes, so head is checked before use.
                    if (head != null) {
                        head.setImageBitmap(resource);
                        head.setTag(UserSession.getAvatar());
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // Resetting the tag on failure makes the next showContent retry the download.
                    if (head != null)
                        head.setTag("");
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        ((ParentInfoPresenter) presenter).loadBalance(UserSession.getId());
    }

    @Override
    public void showError(String errorMsg) {
        // The balance label is the only view showError touches, and the currency sign is prepended
        // to whatever string the presenter passes.
        balance.setText("￥" + errorMsg);
    }


    /**
     * The binder's debounced listeners call this method. An id listed here without a matching case
     * falls into default and does nothing.
     */
    @OnClick({R.id.rl_wallet, R.id.tv_normal_class, R.id.tv_complete_class, R.id.rl_all_order, R.id.tv_wait_pay, R.id.tv_wait_judge, R.id.tv_cancle, R.id.rl_child_class, R.id.rl_manage_child,R.id.rl_audition_class,
            R.id.rl_manage_judge, R.id.rl_youhui, R.id.rl_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wallet://我的钱包
                MyWalletActivity.start(getHostActivity());
                break;
            case R.id.tv_normal_class://正式班级
                // The string argument is passed unchanged. This entry and the next differ only in
                // it, and rl_child_class passes null.
                ChildrenCoursesActivity.start(this, "1");
                break;
            case R.id.tv_complete_class:
                ChildrenCoursesActivity.start(this, "3");
                break;
            case R.id.rl_all_order://我的订单
                // Each order entry passes its own fixed pair of ints. The first runs 0 to 3 across
                // the entries while the second does not follow it, so keep each pair together when
                // editing.
                MyOrdersActivity.start(getHostActivity(), 0, 0);
                break;
            case R.id.tv_wait_pay:// 待付款
                MyOrdersActivity.start(getHostActivity(), 1, 1);
                break;
            case R.id.tv_wait_judge://待评价
                MyOrdersActivity.start(getHostActivity(), 2, 6);
                break;
            case R.id.tv_cancle:// 已取消
                MyOrdersActivity.start(getHostActivity(), 3, 5);
                break;
            case R.id.rl_child_class://我的班级
                ChildrenCoursesActivity.start(this, null);
                break;
            case R.id.rl_manage_child://管理孩子
                MyChildrenActivity.start(getHostActivity());
                break;
            case R.id.rl_audition_class:
                MyAuditionsActivity.startActivity(getHostActivity());//我的体验课
                break;
            case R.id.rl_manage_judge://管理评价
                MyEvaluationsActivity.launch(getHostActivity());
                break;
            case R.id.rl_youhui://我的优惠券
                MyCouponsActivity.launch(getHostActivity());
                break;
            case R.id.rl_help://帮助中心
                HelpActivity.start(getHostActivity());
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getView() is null before the view is created, so a hint delivered earlier only reaches
        // the superclass. After that, the root view is hidden while the page is not visible to the
        // user, and becoming visible while logged in requests the parent detail.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser && UserSession.isLoggedIn()) {
                ((ParentInfoPresenter) presenter).loadParentDetail();
            }
        }
    }
}
