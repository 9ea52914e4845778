/*
 * An ImageView that sizes one side from the other using a width-to-height ratio read from XML
 * attributes. In mode 1 the width is kept and the height follows it; in mode 0 the height is kept
 * and the width follows it.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solrolor.renteto_parents.R;

public class ScaleImageView extends ImageView {
    /**
     * 默认宽高比
     */
    private int  defaultWidthRatio  = 1;
    private int  defaultHeightRatio = 1;
    /**
     * 默认缩放模式
     */
    private int  defaultScaleMode   = 1;
    /**
     * 宽比例
     */
    private int  widthRatio;
    /**
     * 高比例
     */
    private int  heightRatio;
    /**
     * 缩放模式:
     * 0:以控件高度为基准，读入宽比例，重新度量宽度
     * 1:以控件宽度为基准，读入高比例，重新度量高度
     */
    private int  scaleMode;

    /**
     * 读取宽高比例及缩放模式属性
     *
     * @param context  上下文Context
     * @param attrs    属性
     * @param defStyle 默认的风格为一个整型值
     */
    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // attrs is null when the view is created in code, and then all three values fall back to
        // their defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        widthRatio  = a.getInt(R.styleable.ScaleImageView_sivWidthRatio, defaultWidthRatio);
        heightRatio = a.getInt(R.styleable.ScaleImageView_sivHeightRatio, defaultHeightRatio);
        scaleMode   = a.getInt(R.styleable.ScaleImageView_sivScaleMode, defaultScaleMode);

        // A zero ratio becomes 1, so the divisions in onMeasure never divide by zero.
        if (widthRatio == 0) {
            widthRatio = defaultWidthRatio;
        }
        if (heightRatio == 0) {
            heightRatio = defaultHeightRatio;
        }
        // Any mode other than 0 or 1 falls back to 1.
        if (scaleMode != 0 && scaleMode != 1) {
            scaleMode = defaultScaleMode;
        }

        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // line.
        a.recycle();
    }

    /**
     * XML布局中使用，默认style为0
     */
    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 代码里new出来时调用
     */
    public ScaleImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
        // an unbounded side measures as 0.
        int defaultWidth  = getDefaultSize(0, widthMeasureSpec);
        int defaultHeight = getDefaultSize(0, heightMeasureSpec);
        this.setMeasuredDimension(defaultWidth, defaultHeight);

        if (scaleMode == 0) {
            int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            // Integer division: a height of 200 with a 4:3 ratio gives 200 * 4 / 3 = 266.
            int width  = (getMeasuredHeight() * widthRatio) / heightRatio;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, height);
        } else {
            int width  = getMeasuredWidth();
            // A width of 300 with a 16:9 ratio gives 300 * 9 / 16 = 168.
            int height = (width * heightRatio) / widthRatio;
            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // Both sides are passed as EXACTLY, so ImageView takes these sizes as given.
            super.onMeasure(widthMeasureSpec, height);
        }
    }
}
