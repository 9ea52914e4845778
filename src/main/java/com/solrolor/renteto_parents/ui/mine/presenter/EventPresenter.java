/*
 * Pushes integer-pair events from the app EventBus into a RangeView as a range, subscribing once
 * the view has been attached.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import com.renteto.parents.common.rx.EventBus;
import com.solrolor.renteto_parents.model.event.IntPair;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.RangeView;

import rx.functions.Action1;

/**
 * 事件处理类
 */
public class EventPresenter extends BasePresenter<RangeView> {

    @Override
    protected void onPostAttach() {
        super.onPostAttach();

        // The subscription is kept through addSubscription. The attach check covers events that
        // arrive after the view has gone.
        addSubscription(EventBus.observe(IntPair.class)
                .subscribe(new Action1<IntPair>() {
                    @Override
                    public void call(IntPair event) {

                        if (isViewAttached()) {
                            getView().setRange(event.first, event.second);
                        }
                    }
                }));
    }
}
