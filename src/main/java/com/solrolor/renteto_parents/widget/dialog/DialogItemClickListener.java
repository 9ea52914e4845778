package com.solrolor.renteto_parents.widget.dialog;

import android.view.View;

/**
 * CommonDialog中列表项的点击监听
 */
public interface DialogItemClickListener {
    void onItemClick(CommonDialog dialog, Object item, View view, int position);
}
