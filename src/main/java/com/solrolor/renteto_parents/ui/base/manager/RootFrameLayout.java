/*
 * Holds one child view per screen state (content, loading, empty, error, network error) in a
 * FrameLayout and keeps one of the tracked views visible at a time. setStatusLayoutManager stores
 * the StatusLayoutManager whose resources and listeners every other method reads. It then inflates
 * the content and loading layouts at once and adds the three ViewStubs as children. A stub
 * inflates the first time its state is shown, and its view then joins the views map. showOnly
 * switches visibility over that map and reports each change to the manager's status listener.
 */
package com.solrolor.renteto_parents.ui.base.manager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * Description: 这是一个FrameLayout的扩展，是一个根布局，使用{@code FrameLayout}作为一根布局的原始容器
 * 多余的{@code View}将加入到这个{@code FrameLayout}中
 */
public class RootFrameLayout extends FrameLayout {

    /** 各状态视图在views中的键 */
    private static final int STATUS_CONTENT = 1;
    /**
     * These same keys are passed to StatusChangeListener as its type argument, so listeners
     * compare against these values.
     */
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_NETWORK_ERROR = 4;
    private static final int STATUS_EMPTY_DATA = 5;

    /** 维护switchView中所有的可以展示的view */
    private SparseArray<View> views = new SparseArray<>();

    /** 可能存在的布局管理器 */
    private StatusLayoutManager manager;

    /** 空布局中的icon */
    public int emptyIconRes;

    /** 空布局中的message */
    public String emptyMessage;

    public RootFrameLayout(Context context) {
        super(context);
    }

    public RootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any show or add method, since they all dereference manager; a second call
     * would add the same stubs again.
     */
    public void setStatusLayoutManager(StatusLayoutManager manager) {
        this.manager = manager;
        addStatusViews();
    }

    /**
     * Loading is added before content, so content is drawn above it, but showOnly's visibility
     * decides what is seen. The stubs are added now because ViewStub.inflate needs a parent to
     * replace itself in, and the inflated view takes the stub's place.
     */
    public void addStatusViews() {
        if (manager.loadingLayoutRes != 0) {
            addStatusView(manager.loadingLayoutRes, STATUS_LOADING);
        }
        if (manager.contentLayoutRes != 0) {
            addStatusView(manager.contentLayoutRes, STATUS_CONTENT);
        }

        if (manager.emptyDataStub != null) {
            addView(manager.emptyDataStub);
        }

        if (manager.errorStub != null) {
            addView(manager.errorStub);
        }

        if (manager.networkErrorStub != null) {
            addView(manager.networkErrorStub);
        }
    }

    /**
     * A null root drops the layout root's own params, so addView gives the view FrameLayout's
     * default match-parent params; until the first show call both eager views keep whatever
     * visibility their layout sets.
     */
    public void addStatusView(@LayoutRes final int layoutResId, final int statusViewType) {
        View view = LayoutInflater.from(manager.context).inflate(layoutResId, null);
        views.put(statusViewType, view);
        addView(view);
    }

    /**
     * 显示加载视图
     */
    public void showLoading() {
        if (views.get(STATUS_LOADING) != null) {
            showOnly(STATUS_LOADING);
        }
    }

    /**
     * 显示空数据视图
     */
    public void showEmpty() {
        if (ensureInflated(STATUS_EMPTY_DATA)) {
            showOnly(STATUS_EMPTY_DATA);
        }
    }

    /**
     * 显示内容视图
     */
    public void showContent() {
        if (views.get(STATUS_CONTENT) != null) {
            showOnly(STATUS_CONTENT);
        }
    }

    /**
     * 显示错误视图
     */
    public void showError() {
        if (ensureInflated(STATUS_ERROR)) {
            showOnly(STATUS_ERROR);
        }
    }

    /**
     * 显示网络错误视图
     */
    public void showNetworkError() {
        if (ensureInflated(STATUS_NETWORK_ERROR)) {
            showOnly(STATUS_NETWORK_ERROR);
        }
    }

    /**
     * The chosen key becomes visible and gets onShow even if it already was, while the others get
     * onHide only when they actually change to gone. Example: with content and loading inflated,
     * showLoading fires onShow(loading, 2) and onHide(content, 1); a second showLoading fires
     * onShow again but no onHide.
     */
    private void showOnly(int statusViewType) {
        for (int i = 0; i < views.size(); i++) {
            final int key = views.keyAt(i);
            View value = views.valueAt(i);
            if (key == statusViewType) {
                value.setVisibility(VISIBLE);
                if (manager.statusListener != null) {
                    manager.statusListener.onShow(value, key);
                }
            } else if (value.getVisibility() != GONE) {
                value.setVisibility(GONE);
                if (manager.statusListener != null) {
                    manager.statusListener.onHide(value, key);
                }
            }
        }
    }

    /**
     * Returns true when the state has a view to show. An existing map entry wins, so each stub is
     * inflated at most once, which a ViewStub requires. Returns false when the stub was never set,
     * and the caller then leaves the display unchanged.
     */
    private boolean ensureInflated(int statusViewType) {
        if (views.get(statusViewType) == null) {
            switch (statusViewType) {
                case STATUS_NETWORK_ERROR: {
                    if (manager.networkErrorStub != null) {
                        View inflated = manager.networkErrorStub.inflate();
                        bindRetryListener(inflated, manager.networkErrorButtonId);
                        views.put(statusViewType, inflated);
                        return true;
                    }
                } break;
                // When an icon or message is set, the empty layout must hold an ImageView with id
                // icon and a TextView with id message, because the setters run on whatever
                // findViewById returns.
                case STATUS_EMPTY_DATA: {
                    if (manager.emptyDataStub != null) {
                        View inflated = manager.emptyDataStub.inflate();
                        ImageView icon = (ImageView) inflated.findViewById(R.id.icon);
                        TextView message = (TextView) inflated.findViewById(R.id.message);
                        if (emptyIconRes != 0) {
                            icon.setImageResource(emptyIconRes);
                        }
                        if (emptyMessage != null) {
                            message.setText(emptyMessage);
                        }
                        bindRetryListener(inflated, manager.emptyDataButtonId);
                        views.put(statusViewType, inflated);
                        return true;
                    }
                } break;
                case STATUS_ERROR: {
                    if (manager.errorStub != null) {
                        View inflated = manager.errorStub.inflate();
                        bindRetryListener(inflated, manager.errorButtonId);
                        views.put(statusViewType, inflated);
                        return true;
                    }
                } break;
                default:
                    return true;
            }
            return false;
        }
        return true;
    }

    /**
     * A nonzero retryButtonId on the manager replaces the per-state id, so one id serves all three
     * layouts. No handler is attached if that view is missing or no retry listener was given.
     */
    public void bindRetryListener(View inflated, int defaultViewId) {
        View view = inflated.findViewById(manager.retryButtonId != 0
                ? manager.retryButtonId : defaultViewId);
        if (view != null && manager.retryListener != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    manager.retryListener.onRetry();
                }
            });
        }
    }
}
