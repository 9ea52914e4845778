package com.solrolor.renteto_parents.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * CommonDialog内容的样式：决定头部、列表和底部如何组成弹窗的内容
 */
public abstract class BasePopupStyle {

    /**
     * @param header   头部，可为null
     * @param footer   底部，可为null
     * @param listener 列表项点击，position已除去头部
     */
    protected abstract View createContentView(Context context, View header, View footer,
                                              BaseAdapter adapter, AdapterView.OnItemClickListener listener);
}
