package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrolor.renteto_parents.widget.SixPasswordPanel;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入六位支付密码：金额、密码格、数字键盘。输满六位回调 onSurePay，点取消回调 onCancelPay。
 */
public class PayPasswordView {

    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "删除"};

    private View mView;
    private SixPasswordPanel mPanel;
    private List<String> mDigits = new ArrayList<>();
    private OnPayListener mListener;

    public static PayPasswordView getInstance(String money, Context context, OnPayListener listener) {
        return new PayPasswordView(money, context, listener);
    }

    private PayPasswordView(String money, Context context, OnPayListener listener) {
        mListener = listener;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCancelPay();
            }
        });
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(top);

        TextView amount = new TextView(context);
        amount.setText("¥" + money);
        amount.setGravity(Gravity.CENTER);
        root.addView(amount);

        mPanel = new SixPasswordPanel(context);
        mPanel.setPadding(pad, pad, pad, pad);
        root.addView(mPanel);

        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final String key = KEYS[i];
            TextView keyView = new TextView(context);
            keyView.setText(key);
            keyView.setGravity(Gravity.CENTER);
            keyView.setPadding(0, pad, 0, pad);
            keyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            row.addView(keyView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        mView = root;
    }

    private void onKey(String key) {
        if ("删除".equals(key)) {
            if (!mDigits.isEmpty()) {
                mDigits.remove(mDigits.size() - 1);
            }
        } else if (key.length() > 0 && mDigits.size() < 6) {
            mDigits.add(key);
        }
        mPanel.setBits(mDigits);
        if (mDigits.size() == 6 && key.length() == 1) {
            StringBuilder password = new StringBuilder();
            for (String digit : mDigits) {
                password.append(digit);
            }
            mListener.onSurePay(password.toString());
        }
    }

    public View getView() {
        return mView;
    }

    public interface OnPayListener {
        void onCancelPay();

        void onSurePay(String password);
    }
}
