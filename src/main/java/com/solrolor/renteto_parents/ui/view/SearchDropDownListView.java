package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 搜索类别（课程、机构）下拉框
 */
public class SearchDropDownListView extends XCDropDownListView {

    public SearchDropDownListView(Context context) {
        this(context, null);
    }

    public SearchDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
