package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 订单页的孩子、订单状态下拉框
 */
public class OrderDropDownListView extends XCDropDownListView {

    public OrderDropDownListView(Context context) {
        this(context, null);
    }

    public OrderDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
