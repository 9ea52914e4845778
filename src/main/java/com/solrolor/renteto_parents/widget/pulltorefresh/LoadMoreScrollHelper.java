package com.solrolor.renteto_parents.widget.pulltorefresh;

import android.support.v7.widget.RecyclerView;
import android.widget.AbsListView;

/**
 * 列表滚动到底部时的回调，用来触发加载更多
 */
public class LoadMoreScrollHelper {

    /**
     * RecyclerView向下滚动到不能再滚动时回调
     */
    public abstract static class LoadingMoreScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                onScrollToBottom();
            }
        }

        protected abstract void onScrollToBottom();
    }

    /**
     * ListView停止滚动时最后一项可见则回调
     */
    public abstract static class OnListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE && view.getCount() > 0
                    && view.getLastVisiblePosition() == view.getCount() - 1) {
                onScrollToBottom();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }

        public abstract void onScrollToBottom();
    }
}
