package com.solrolor.renteto_parents.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六格密码输入框。输入落在一个看不见的 EditText 里，各格显示对应的字符或圆点。
 */
public class GridPasswordView extends LinearLayout implements PasswordView {

    private static final int LENGTH = 6;
    private static final String DOT = "●";

    private EditText inputView;
    private TextView[] cells = new TextView[LENGTH];
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        FrameLayout frame = new FrameLayout(context);
        LinearLayout grid = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setPadding(0, pad, 0, pad);
            grid.addView(cells[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        inputView = new EditText(context);
        inputView.setBackgroundColor(Color.TRANSPARENT);
        inputView.setTextColor(Color.TRANSPARENT);
        inputView.setCursorVisible(false);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        frame.addView(grid, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        frame.addView(inputView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setPasswordType(PasswordType.NUMBER);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshCells();
                String password = s.toString();
                if (listener != null) {
                    listener.onTextChanged(password);
                    if (password.length() == LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    private void refreshCells() {
        String password = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            if (i < password.length()) {
                cells[i].setText(passwordVisible ? String.valueOf(password.charAt(i)) : DOT);
            } else {
                cells[i].setText("");
            }
        }
    }

    @Override
    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener onPasswordChangedListener) {
        listener = onPasswordChangedListener;
    }

    @Override
    public void setPassword(String password) {
        inputView.setText(password);
    }

    @Override
    public String getPassWord() {
        return inputView.getText().toString();
    }

    @Override
    public void clearPassword() {
        inputView.setText("");
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        refreshCells();
    }

    @Override
    public void setPasswordType(PasswordType passwordType) {
        switch (passwordType) {
            case TEXT:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                inputView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            default:
                inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
