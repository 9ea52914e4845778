package com.solrolor.renteto_parents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 底部弹出的输入框，内容为传入的 View
 */
public class KeyBoardDialog extends Dialog {

    public KeyBoardDialog(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
