package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrolor.renteto_parents.R;

/**
 * 带居中标题、右侧文字按钮和右侧图片按钮的Toolbar。三者可在布局中作为子View给出
 * （tbTitle、tbRightText、tbRightImg），文字、图片和是否显示由布局决定
 */
public class ToolbarWrapper extends Toolbar {
    private TextView centerTitle;
    private TextView rightTextButton;
    private ImageView rightImageButton;
    private CharSequence pendingTitle;

    public ToolbarWrapper(Context context) {
        super(context);
    }

    public ToolbarWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 布局中没有的子View在第一次使用时创建：标题居中，两个按钮靠右，内容为空时不占位置
     */
    private void ensureViews() {
        if (centerTitle != null) {
            return;
        }
        centerTitle = (TextView) findViewById(R.id.tbTitle);
        if (centerTitle == null) {
            centerTitle = new TextView(getContext());
            centerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            centerTitle.setTextColor(Color.BLACK);
            addView(centerTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        rightImageButton = (ImageView) findViewById(R.id.tbRightImg);
        if (rightImageButton == null) {
            rightImageButton = new ImageView(getContext());
            addView(rightImageButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        rightTextButton = (TextView) findViewById(R.id.tbRightText);
        if (rightTextButton == null) {
            rightTextButton = new TextView(getContext());
            rightTextButton.setTextColor(Color.BLACK);
            addView(rightTextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
        setTitle(pendingTitle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureViews();
    }

    /**
     * 标题只显示在中间，Toolbar自带的标题不显示；中间已有文字时（布局给出或先设置的标题），
     * 不再被setSupportActionBar设置的页面名称覆盖
     */
    @Override
    public void setTitle(CharSequence title) {
        if (centerTitle == null) {
            if (pendingTitle == null) {
                pendingTitle = title;
            }
        } else if (TextUtils.isEmpty(centerTitle.getText())) {
            centerTitle.setText(title);
        }
    }

    public void setCenterTitle(String title) {
        getCenterTitle().setText(title);
    }

    public TextView getCenterTitle() {
        ensureViews();
        return centerTitle;
    }

    public TextView getRightTextButton() {
        ensureViews();
        return rightTextButton;
    }

    public ImageView getRightImageButton() {
        ensureViews();
        return rightImageButton;
    }
}
