/*
 * Runs an onPostAttach hook right after a view attaches, and gathers Rx subscriptions in a
 * composite that is unsubscribed when the view detaches.
 */
package com.solrolor.renteto_parents.ui.base.upgrade;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter <V extends TitledView> extends com.renteto.parents.common.framework.MvpPresenter<V>{

    private CompositeSubscription subscriptions;

    @Override
    public void attachView(V view) {
        super.attachView(view);
        onPostAttach();
    }

    protected void onPostAttach() {

    }

    /**
     * 添加订阅，解绑视图时统一取消
     */
    public void addSubscription(Subscription subscription){
        // The composite is created on the first add, so a presenter that never subscribes holds
        // none.
        if(subscriptions == null){
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void detachView() {
        // Subscriptions are cancelled before the superclass detaches the view.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
        super.detachView();
    }
}
