/*
 * Shows evaluations in a ViewPager filled by CommentsPagerAdapter, with a TabLayout mirroring its
 * pages. launch either starts the screen for a logged-in session or gives LoginActivity a target
 * naming this class. initViews builds the pager first and then links the tabs to it. A task posted
 * afterwards measures the tab strip.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.enter.activity.LoginActivity;
import com.solrolor.renteto_parents.ui.mine.adapter.CommentsPagerAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.ProfilePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ActionView;
import com.solrolor.renteto_parents.utils.ViewUtils;

public class MyEvaluationsActivity extends BaseMvpActivity implements ActionView {

    @Override
    protected BasePresenter createPresenter() {
        return createEvaluationsPresenter();
    }

    public static void launch(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyEvaluationsActivity.class));
        } else {
            LoginActivity.Target target = new LoginActivity.Target();
            target.payload = "MyEvaluationsActivity";
            target.activityClass = MyEvaluationsActivity.class;
            LoginActivity.start(activity, target);
        }
    }


    /**
     * Protected hook, so a subclass can supply another ProfilePresenter; createPresenter returns
     * it.
     */
    protected ProfilePresenter createEvaluationsPresenter() {
        return new ProfilePresenter();
    }

    @Bind(R.id.tabIndicator)
    TabLayout indicator;
    @Bind(R.id.myEvaluationsPager)
    ViewPager myEvaluationsPager;
    private CommentsPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluations;
    }

    @Override
    protected void initViews() {
        setupPager();
    }

    private void setupPager() {
        // Two pages on each side of the visible one stay alive across swipes.
        myEvaluationsPager.setOffscreenPageLimit(2);
        adapter = new CommentsPagerAdapter(getSupportFragmentManager());
        myEvaluationsPager.setAdapter(adapter);
        // The tabs are built from the pager's adapter, so the adapter is set first.
        indicator.setupWithViewPager(myEvaluationsPager);
        alignIndicator();
    }

    private void alignIndicator() {
        // Posting moves the measurement onto the view's message queue instead of running it inside
        // initViews.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.measureView(indicator);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
