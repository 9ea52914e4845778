package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 退课原因下拉框
 */
public class RefundDropDownListView extends XCDropDownListView {

    public RefundDropDownListView(Context context) {
        this(context, null);
    }

    public RefundDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
