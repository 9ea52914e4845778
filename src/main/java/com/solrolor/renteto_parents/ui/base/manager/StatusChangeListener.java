package com.solrolor.renteto_parents.ui.base.manager;

import android.view.View;

/**
 * Description: 状态视图显示和隐藏时的监听器
 */
public interface StatusChangeListener {
    /**
     * @param changedView 被改变的View
     * @param type 状态类型
     */
    void onShow(View changedView, int type);

    /**
     * @param changedView 被改变的View
     * @param type 状态类型
     */
    void onHide(View changedView, int type);
}
