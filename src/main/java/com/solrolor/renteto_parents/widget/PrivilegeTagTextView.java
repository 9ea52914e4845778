/*
 * A text view that shows a price tag's name in a color with a matching rounded outline.
 * setPrivilegeTag uses the tag's own color, or one chosen from the name by colorForTag. It applies
 * that color to the text and to a TagBorderDrawable background, and reuses that drawable on later
 * calls. Every constructor starts the view with the sample tag, so it has content before real data
 * is set.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.renteto.parents.api.response.GoodsResponse;

public class PrivilegeTagTextView extends AppCompatTextView {
    private static TagFactory factory = new DefaultTagFactory();


    public PrivilegeTagTextView(Context context) {
        super(context);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }

    public PrivilegeTagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }

    public PrivilegeTagTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag.sample());
    }


    public void setPrivilegeTag(GoodsResponse.Result.Goods.PrivilegePriceTag tag) {
        setText(tag.name);
        // An empty color is replaced from the name and written back into the tag object, so later
        // uses of the same tag see the derived color.
        if (TextUtils.isEmpty(tag.bkg_color)) {
            tag.bkg_color = colorForTag(tag.name);
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // bkg_color must be a valid color string.
        setTextColor(Color.parseColor(tag.bkg_color));
        setBackgroundColorStr(tag.bkg_color);
    }

    /**
     * Names containing 团 get one color. Every other name, including those with 抢 and null, gets
     * the other.
     */
    public static String colorForTag(String name) {
        if (name != null) {
            if (name.contains("团")) {
                return "#f36337";
            } else if (name.contains("抢")) {
                return "#db3731";
            }
        }
        return "#db3731";
    }

    private void setBackgroundColorStr(String color) {
        // An existing TagBorderDrawable is recolored rather than replaced; its setColor
        // invalidates it so it redraws.
        if (getBackground() instanceof TagBorderDrawable) {
            ((TagBorderDrawable) getBackground()).setColor(Color.parseColor(color));
        } else {
            setBackgroundDrawable(new TagBorderDrawable(Color.parseColor(color)));
        }
    }

    /**
     * Returns the one shared factory instance held in the static field.
     */
    public static TagFactory getFactory() {
        return factory;
    }

    private static class TagBorderDrawable extends Drawable {
        private Paint  paint;
        private RectF  bounds;

        public TagBorderDrawable(int color) {
            paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            // STROKE draws only the outline; with the default stroke width of zero it is a
            // one-pixel hairline.
            paint.setStyle(Paint.Style.STROKE);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Corners use a 10-pixel radius in both directions, not scaled by screen density.
            canvas.drawRoundRect(bounds, 10, 10, paint);
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            super.setBounds(left, top, right, bottom);
            // The RectF is created once and then updated in place, so later layouts do not
            // allocate.
            if (bounds == null) {
                bounds = new RectF(left, top, right, bottom);
            } else {
                bounds.set(left, top, right, bottom);
            }
        }

        public void setColor(int color) {
            paint.setColor(color);
            invalidateSelf();
        }


        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework the drawable may leave pixels uncovered, so content
            // behind it is still drawn.
            return PixelFormat.TRANSLUCENT;
        }
    }

    private  static class DefaultTagFactory implements TagFactory {
    }

    public interface TagFactory {
    }
}
