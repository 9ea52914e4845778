package com.solrolor.renteto_parents.ui.base.manager;

/**
 * Description: 状态布局中重试按钮的点击监听器
 */
public interface RetryListener {
    /**
     * 重新执行当前上下文中的操作
     */
    void onRetry();
}
