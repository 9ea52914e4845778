/*
 * RelativeLayout that paints its own background as a left-to-right linear gradient over its full
 * bounds. It draws either a rounded rectangle with 10dp corners or a plain rectangle. The shape
 * comes from the bankCardShape attribute or setGradient. The colours come from a static array
 * shared by every instance, so calling setGradient on one layout changes the colours all layouts
 * use on their next draw.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

public class BankCardContainerLayout extends RelativeLayout{
    public static int[] gradientColors = new int[]{
            Color.parseColor("#41a4e5"),
            Color.parseColor("#6280e0")
    };
    private RectF rect;
    private Paint paint;
    public enum CardShape{
        Rectangle,
        Circle
    }
    private CardShape shape = CardShape.Circle;
    public BankCardContainerLayout(Context context) {
        this(context,null);
    }

    public BankCardContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BankCardContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default; without this the gradient would never be painted.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BankCardContainerLayout);
        if(a!=null){
            // Attribute value 1 (also the default) gives Circle and 2 gives Rectangle; any other
            // value keeps the Circle field default.
            switch (a.getInt(R.styleable.BankCardContainerLayout_bankCardShape,1)){
                case 1:
                    shape = CardShape.Circle;
                    break;
                case 2:
                    shape = CardShape.Rectangle;
                    break;
            }
            a.recycle();
        }


    }

    /**
     * Paint and rect are created once and reused; the shader is rebuilt on each draw so it spans
     * the current width.
     */
    private void drawGradient(Canvas canvas,int[] colors) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        LinearGradient gradient;
        float startX = 0;
        float endX = getWidth();
        if(rect == null){
            rect = new RectF();
        }
        rect.set(0, 0, getWidth(), getHeight());
        gradient = new LinearGradient(startX, 0, endX, 0, colors, null, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
        // "Circle" draws a rounded rectangle, not a circle.
        if (shape == CardShape.Circle) {
            canvas.drawRoundRect(rect, AppInfoUtils.dpToPx(getContext(), 10), AppInfoUtils.dpToPx(getContext(),10), paint);
        } else {
            canvas.drawRect(rect,paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Passing null colours to setGradient turns the gradient painting off for all instances.
        if (gradientColors != null) {
            drawGradient(canvas,gradientColors);
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        return super.onCreateDrawableState(extraSpace);
    }

    public void setGradient(int[] colors,CardShape shape){
        gradientColors = colors;
        this.shape = shape;
        invalidate();
    }
}
