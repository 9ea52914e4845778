package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

/**
 * 预约试听的日期、时间下拉框，回调带上 setItemsData/setItemsDate 给的 type
 */
public class XCDropDownListViewOrder extends XCDropDownListView {

    public XCDropDownListViewOrder(Context context) {
        this(context, null);
    }

    public XCDropDownListViewOrder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 只显示提示文字，列表清空
     */
    public void setItemsData(String text) {
        setItemsData(new ArrayList<String>());
        setItemsText(text);
    }

    /**
     * 选了日期后换上当天的上课时间
     */
    public void setItemsDate(ArrayList<String> list, int type) {
        setItemsData(list, type);
    }

    public void setSpinnerItemListener(final OnSpinnerItemClickListener listener) {
        setSpinnerItemListener(new SpinnerItemListener() {
            @Override
            public void onItemSelected(int position, String item) {
                listener.OnSpinnerItemClickListener(position, item, type);
            }
        });
    }

    public interface OnSpinnerItemClickListener {
        void OnSpinnerItemClickListener(int position, String text, int type);
    }
}
