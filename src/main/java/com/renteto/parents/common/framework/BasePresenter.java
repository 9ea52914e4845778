package com.renteto.parents.common.framework;

import java.lang.ref.WeakReference;

/**
 * Presenter的基类，持有View的弱引用，解绑后getView()返回null
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }

    /**
     * 宿主销毁时在detachView之后调用
     */
    public void onDestroy() {
    }
}
