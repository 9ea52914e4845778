package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * widget.XCDropDownListView 的旧接口：列表可以重设，选中后回调 OnSpinnerItemClickListener。
 */
public class XCDropDownListView extends com.solrolor.renteto_parents.widget.XCDropDownListView {

    /**
     * 弹出框的列表只建一次，所以始终交给它同一个 list，重设时换内容
     */
    private final ArrayList<String> items = new ArrayList<>();
    protected int type;

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setItemsData(items);
    }

    @Override
    public void setItemsData(ArrayList<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    public void setItemsData(ArrayList<String> list, int type) {
        this.type = type;
        setItemsData(list);
    }

    public void setSpinnerItemListener(final OnSpinnerItemClickListener listener) {
        setSpinnerItemListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(int position, String item) {
                listener.OnSpinnerItemClickListener(position, item);
            }
        });
    }

    public interface OnSpinnerItemClickListener {
        void OnSpinnerItemClickListener(int position, String text);
    }
}
