package com.solrolor.renteto_parents.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SimpleTipDialog;

/**
 * 两个按钮的提示框：左边取消（setNegativeListener），右边确定（setPositiveListener），点了都关闭。
 */
public class NotiDialog extends SimpleTipDialog {

    public NotiDialog(Context context, String tips) {
        super(context, null);
        ((TextView) findViewById(R.id.tipMsg)).setText(tips);
    }

    public void setTitleStr(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    public void setOkButtonText(String text) {
        ((TextView) findViewById(R.id.right)).setText(text);
    }

    public void setCancelButtonText(String text) {
        ((TextView) findViewById(R.id.left)).setText(text);
    }

    public NotiDialog setPositiveListener(View.OnClickListener listener) {
        return setButtonListener(R.id.right, listener);
    }

    public NotiDialog setNegativeListener(View.OnClickListener listener) {
        return setButtonListener(R.id.left, listener);
    }

    private NotiDialog setButtonListener(int id, final View.OnClickListener listener) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }
}
