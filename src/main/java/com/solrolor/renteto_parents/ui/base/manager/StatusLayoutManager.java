/*
 * Collects the layouts, the retry button id and the listeners for a multi-state screen through a
 * fluent Builder, then creates a RootFrameLayout that reads these package-private fields directly.
 * Content and loading are kept as layout ids and inflated at once. Empty, error and network-error
 * layouts are wrapped in ViewStubs, so they inflate only when first shown. The show and setEmpty
 * methods forward to the root layout, and getRootView hands out the view the caller must add to
 * its own hierarchy.
 */
package com.solrolor.renteto_parents.ui.base.manager;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

/**
 * Description: 这是一个多状态布局的管理者，通过其{@code Builder}类来进行相关属性的构建
 */
public class StatusLayoutManager {

    final RootFrameLayout rootLayout;
    final Context context;

    /**
     * A value of 0 means not set; the root layout then creates no view for that state.
     */
    final int contentLayoutRes;
    final int loadingLayoutRes;
    /**
     * A null stub means not set, which turns the matching show call into a no-op.
     */
    final ViewStub networkErrorStub;
    final ViewStub emptyDataStub;
    final ViewStub errorStub;
    /**
     * RootFrameLayout uses these per-state button ids only when retryButtonId is 0.
     */
    final int emptyDataButtonId;
    final int networkErrorButtonId;
    final int errorButtonId;
    final int retryButtonId;

    final StatusChangeListener statusListener;
    final RetryListener retryListener;

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private Context context;
        private int contentLayoutRes;
        private ViewStub networkErrorStub;
        private ViewStub emptyDataStub;
        private ViewStub errorStub;
        private int loadingLayoutRes;
        private int retryButtonId;
        private int emptyDataButtonId;
        private int networkErrorButtonId;
        private int errorButtonId;

        private StatusChangeListener statusListener;
        private RetryListener retryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayout(@LayoutRes int contentLayoutRes) {
            this.contentLayoutRes = contentLayoutRes;
            return this;
        }

        /**
         * Each call creates a new ViewStub with the builder's context, replacing any earlier one;
         * RootFrameLayout inflates it later.
         */
        public Builder setNetworkErrorLayout(@LayoutRes int networkErrorLayoutRes) {
            this.networkErrorStub = new ViewStub(context);
            networkErrorStub.setLayoutResource(networkErrorLayoutRes);
            return this;
        }

        public Builder setEmptyDataLayout(@LayoutRes int emptyDataLayoutRes) {
            this.emptyDataStub = new ViewStub(context);
            emptyDataStub.setLayoutResource(emptyDataLayoutRes);
            return this;
        }

        public Builder setErrorLayout(@LayoutRes int errorLayoutRes) {
            this.errorStub = new ViewStub(context);
            errorStub.setLayoutResource(errorLayoutRes);
            return this;
        }

        public Builder setLoadingLayout(@LayoutRes int loadingLayout) {
            this.loadingLayoutRes = loadingLayout;
            return this;
        }

        public Builder setRetryButtonId(int retryButtonId) {
            this.retryButtonId = retryButtonId;
            return this;
        }

        public Builder setStatusListener(StatusChangeListener statusListener) {
            this.statusListener = statusListener;
            return this;
        }

        public Builder setRetryListener(RetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }

    /**
     * Every field must be assigned before setStatusLayoutManager(this), because that call reads
     * them at once to inflate content and loading and to add the stubs.
     */
    public StatusLayoutManager(Builder builder) {
        this.context = builder.context;
        this.rootLayout = new RootFrameLayout(context);
        this.contentLayoutRes = builder.contentLayoutRes;
        this.networkErrorStub = builder.networkErrorStub;
        this.networkErrorButtonId = builder.networkErrorButtonId;
        this.emptyDataStub = builder.emptyDataStub;
        this.emptyDataButtonId = builder.emptyDataButtonId;
        this.errorStub = builder.errorStub;
        this.errorButtonId = builder.errorButtonId;
        this.loadingLayoutRes = builder.loadingLayoutRes;
        this.statusListener = builder.statusListener;
        this.retryButtonId = builder.retryButtonId;
        this.retryListener = builder.retryListener;

        // Match-parent params let the root fill whatever container it is later added to.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setStatusLayoutManager(this);
    }

    public void showLoading() {
        rootLayout.showLoading();
    }

    public void showEmpty() {
        rootLayout.showEmpty();
    }

    public void showNetworkError() {
        rootLayout.showNetworkError();
    }

    public void showContent() {
        rootLayout.showContent();
    }

    public void showError() {
        rootLayout.showError();
    }

    /**
     * Takes effect only if set before the first showEmpty, because the icon is applied when the
     * empty stub inflates.
     */
    public void setEmptyIcon(@DrawableRes int iconRes) {
        rootLayout.emptyIconRes = iconRes;
    }

    public void setEmptyMessage(String message) {
        rootLayout.emptyMessage = message;
    }

    /**
     * Returns the RootFrameLayout, which has no parent until the caller adds it somewhere.
     */
    public View getRootView() {
        return rootLayout;
    }
}
