package com.solrolor.renteto_parents.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 加载中的对话框，用 dialog_progressing 的布局
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;

    @SuppressLint("InflateParams")
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_progressing, null);
        messageView = (TextView) rootView.findViewById(R.id.progressMessage);
        setContentView(rootView);
    }

    public void setText(String text) {
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(text);
    }
}
