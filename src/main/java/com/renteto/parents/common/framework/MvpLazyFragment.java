package com.renteto.parents.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * MVP + 懒加载：页面对用户可见时才调用onCreateViewLazy创建视图
 */
public abstract class MvpLazyFragment<V extends BaseView, P extends Presenter<V>> extends MvpFragment<V, P> {
    private FrameLayout lazyRoot;
    private View contentView;
    private Bundle savedState;
    private boolean lazyCreated;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lazyRoot = new FrameLayout(inflater.getContext());
        savedState = savedInstanceState;
        if (getUserVisibleHint()) {
            createViewLazy();
        }
        return lazyRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lazyRoot != null) {
            if (!lazyCreated) {
                createViewLazy();
            } else {
                onUserVisible();
            }
        }
    }

    private void createViewLazy() {
        lazyCreated = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void onDestroyView() {
        if (lazyCreated) {
            onDestroyViewLazy();
        }
        lazyCreated = false;
        contentView = null;
        lazyRoot = null;
        super.onDestroyView();
    }

    /**
     * 视图创建的地方，需要调用setContentView
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    /**
     * 视图已创建后再次对用户可见
     */
    protected void onUserVisible() {
    }

    public void setContentView(int layoutResId) {
        contentView = LayoutInflater.from(lazyRoot.getContext()).inflate(layoutResId, lazyRoot, false);
        lazyRoot.removeAllViews();
        lazyRoot.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public Activity getHostContext() {
        return getActivity();
    }
}
