package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 输入框：手机号、卡号等可能带有空格分隔，getNonSeparatorText返回去掉分隔符后的内容
 */
public class XEditText extends AppCompatEditText {
    private static final String SEPARATOR = " ";

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getNonSeparatorText() {
        return getText().toString().replace(SEPARATOR, "");
    }
}
