package com.solrolor.renteto_parents.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 底部弹出的列表样式：头部、列表项和底部依次排列在一个ListView中
 */
public class BottomPopupStyle extends BasePopupStyle {

    @Override
    protected View createContentView(Context context, View header, View footer, BaseAdapter adapter,
                                     final AdapterView.OnItemClickListener listener) {
        final ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        if (header != null) {
            listView.addHeaderView(header, null, false);
        }
        if (footer != null) {
            listView.addFooterView(footer, null, false);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position - listView.getHeaderViewsCount(), id);
                }
            }
        });
        return listView;
    }
}
