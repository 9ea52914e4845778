/*
 * Splash screen: shows the welcome image fullscreen and fades it in over two seconds. Lazy app
 * initialization starts as the fade begins. When the fade ends, the SplashPresenter checks the
 * login status and routes onward. The animator is kept in a field so onDestroy can stop a fade
 * that is still running.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solrolor.renteto_parents.ParentApplication;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.presenter.SplashPresenter;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdBaseView;
import com.solrolor.renteto_parents.utils.AppInitializer;

public class FiringActivity extends BaseMvpActivity implements ForgetPwdBaseView {
    @Bind(R.id.welcomePage)
    ImageView welcomePage;
    /**
     * Held so onDestroy can stop and detach a fade that has not finished when the activity is
     * destroyed.
     */
    private ObjectAnimator animator;

    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // Hides the status bar for the splash, alongside the base class's event-bus registration.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean useLightStatusBar() {
        return false;
    }

    /**
     * The return type must stay SplashPresenter, because onAnimationEnd casts the inherited
     * presenter field to it.
     */
    protected SplashPresenter buildPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_firing;
    }

    @Override
    protected void initViews() {
        // Fade the welcome page in, then let the presenter decide where to go next
        animator = ObjectAnimator.ofFloat(welcomePage, "alpha", 0, 1).setDuration(2000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Initialization starts at the beginning of the fade, so it overlaps the
                // two-second animation instead of delaying it.
                AppInitializer.initializeLazy(ParentApplication.getContext());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((SplashPresenter) presenter).checkLoginStatus();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (animator != null && animator.isRunning()) {
            // Listeners are removed first because cancelling an animator also reports
            // onAnimationEnd. Otherwise checkLoginStatus would run for an activity that is already
            // destroyed.
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
