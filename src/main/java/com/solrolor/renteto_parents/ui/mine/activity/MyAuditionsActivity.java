/*
 * Tabbed screen whose pages come from AuditionPagerAdapter, with a TabLayout linked to the
 * ViewPager. startActivity opens it directly only when UserSession reports a login. Otherwise it
 * starts LoginActivity with a target that names this screen. The tab margins are adjusted after
 * the tabs are built.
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
import com.solrolor.renteto_parents.ui.mine.adapter.AuditionPagerAdapter;
import com.solrolor.renteto_parents.ui.mine.presenter.SettingsPresenter;
import com.solrolor.renteto_parents.ui.mine.view.PlaceholderView;
import com.solrolor.renteto_parents.utils.ViewUtils;

public class MyAuditionsActivity extends BaseMvpActivity implements PlaceholderView {

    @Bind(R.id.tabIndicator) TabLayout indicator;
    @Bind(R.id.myEvaluationsPager) ViewPager myEvaluationsPager;

    private AuditionPagerAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return createAuditionsPresenter();
    }

    public static void startActivity(Activity activity) {
        if (UserSession.isLoggedIn()) {
            activity.startActivity(new Intent(activity, MyAuditionsActivity.class));
        }else{
            // Payload and class identify this screen to LoginActivity.start in place of opening it
            // now.
            LoginActivity.Target target = new LoginActivity.Target<>();
            target.payload = "MyAuditionsActivity";
            target.activityClass = MyAuditionsActivity.class;
            LoginActivity.start(activity, target);
        }
    }

    protected SettingsPresenter createAuditionsPresenter() {
        return new SettingsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_auditions;
    }

    @Override
    protected void initViews() {
        // Keeps up to two pages on each side of the current one alive, so with three pages all
        // stay created while swiping.
        myEvaluationsPager.setOffscreenPageLimit(2);
        adapter = new AuditionPagerAdapter(getSupportFragmentManager());
        myEvaluationsPager.setAdapter(adapter);

        // The adapter is set before this call, because setupWithViewPager builds the tabs from the
        // pager's adapter.
        indicator.setupWithViewPager(myEvaluationsPager);
        adjustTabIndicator();
    }


    private void adjustTabIndicator() {
        // Posting queues the margin change until after initViews returns, when the tabs made by
        // setupWithViewPager already exist.
        indicator.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.adjustTabMargins(indicator);
            }
        });
    }
}
