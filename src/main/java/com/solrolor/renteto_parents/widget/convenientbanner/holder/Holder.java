package com.solrolor.renteto_parents.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图每一页的视图：createView创建，updateView绑定该页数据
 */
public interface Holder<T> {
    View createView(Context context);

    void updateView(Context context, int position, T data);
}
