/*
 * Shows the confirmation screen that opens after a lesson comment is submitted. The toolbar's
 * right button and the browseMyEvaluations view both post a TextEvent on the EventBus and then
 * finish. The browseMyEvaluations view first opens MyEvaluationsActivity, and its clicks pass
 * through the RxUtils throttle transformer. The presenter is an anonymous BasePresenter subclass
 * with no overrides.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.Bind;

import com.renteto.parents.common.rx.EventBus;
import com.renteto.parents.common.util.ActivityLauncher;
import com.renteto.parents.common.framework.BasePresenter;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.model.event.TextEvent;
import com.solrolor.renteto_parents.ui.base.upgrade.BaseMvpActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.TitledView;
import com.solrolor.renteto_parents.utils.RxUtils;
import com.solrolor.renteto_parents.widget.ToolbarWrapper;

import rx.functions.Action1;

public class CommentSuccessActivity extends BaseMvpActivity implements TitledView {
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the upgrade-package BasePresenter, and createPresenter hands it on as the common
     * framework BasePresenter, which compiles only because the former is a subtype of the latter.
     */
    protected com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView> newPresenter() {
        return new com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter<TitledView>() {
        };
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommentSuccessActivity.class);
        ActivityLauncher.INSTANCE.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_lesson_success;
    }

    @Override
    protected void initViews() {
        toolbar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.post(new TextEvent());
                finish();
            }
        });
        // This view has no bound field, so it is looked up with findViewById; the throttle limits
        // how many taps in a burst reach the subscriber.
        addSubscription(com.jakewharton.rxbinding.view.RxView.clicks(findViewById(R.id.browseMyEvaluations))
                .compose(RxUtils.<Void>throttleTransformer())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onBrowseEvaluationsClick(aVoid);
                    }

                    // Opens the evaluations list before posting the event and finishing this
                    // screen.
                    public void onBrowseEvaluationsClick(Void aVoid) {
                        MyEvaluationsActivity.launch(getHostActivity());
                        EventBus.post(new TextEvent());
                        finish();
                    }
                }));
    }
}
