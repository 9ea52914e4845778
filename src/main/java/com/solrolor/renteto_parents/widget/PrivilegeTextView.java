/*
 * Shows a goods privilege as a label with a filled rounded-rectangle background. setPrivilege sets
 * the text and uses the privilege's color, or derives one from the name with colorForPrivilege. It
 * paints that color through a PrivilegeBackgroundDrawable that is created once and recolored
 * later. The shared PrivilegeViewFactory builds new views with a fixed text style, margin and
 * padding, and leaves their content to setPrivilege.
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
import android.widget.LinearLayout;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.util.AppInfoUtils;
import com.solrolor.renteto_parents.R;

public class PrivilegeTextView extends AppCompatTextView {
    /**
     * One static factory serves all callers through getFactory.
     */
    private static PrivilegeViewFactory factory = new DefaultPrivilegeViewFactory();

    public PrivilegeTextView(Context context) {
        super(context);
    }

    public PrivilegeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivilegeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setPrivilege(GoodsResponse.Result.Goods.Privilege privilege) {
        setText(privilege.name);
        // An empty color is derived from the name and stored back into the privilege, so the
        // caller's object changes.
        if (TextUtils.isEmpty(privilege.bkg_color)) {
            privilege.bkg_color = colorForPrivilege(privilege.name);
        }
        // Only the background is colored; the text color comes from the style or theme.
        setBackgroundColorStr(privilege.bkg_color);
    }

    public static String colorForPrivilege(String name) {
        // Checks run in order, so a name containing both 折 and 减 gets the 折 color. A null name, or
        // one with none of the four characters, gets the last color, the same one used for 套.
        if (name != null) {
            if (name.contains("折")) {
                return "#eab629";
            } else if (name.contains("减")) {
                return "#f36337";
            } else if (name.contains("连")) {
                return "#f99630";
            } else if (name.contains("套")) {
                return "#fe514b";
            }
        }
        return "#fe514b";
    }

    /**
     * parseColor throws on an invalid color string; an existing background drawable is recolored
     * instead of replaced.
     */
    private void setBackgroundColorStr(String color) {
        if (getBackground() instanceof PrivilegeBackgroundDrawable) {
            ((PrivilegeBackgroundDrawable) getBackground()).setColor(Color.parseColor(color));
        } else {
            setBackgroundDrawable(new PrivilegeBackgroundDrawable(Color.parseColor(color)));
        }
    }

    public static PrivilegeViewFactory getFactory() {
        return factory;
    }

    private static class PrivilegeBackgroundDrawable extends Drawable {
        private Paint  paint;
        private RectF  bounds;

        public PrivilegeBackgroundDrawable(int color) {
            paint = new Paint();
            paint.setColor(color);
            // The paint keeps its default FILL style, so the whole rounded rectangle is filled,
            // unlike the outline in PrivilegeTagTextView.
            paint.setAntiAlias(true);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The radius of 10 is in pixels on both axes and is not scaled by density.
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
            // bounds is created on the first call and reused after that.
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
            return PixelFormat.TRANSLUCENT;
        }
    }


    private static class DefaultPrivilegeViewFactory implements PrivilegeViewFactory {
        @Override
        public PrivilegeTextView createView(Context context, GoodsResponse.Result.Goods.Privilege privilege) {
            // The privilege argument is not used here, so text and color come only from a later
            // setPrivilege call.
            PrivilegeTextView privilegeView = new PrivilegeTextView(context);
            privilegeView.setTextAppearance(context, R.style.AutoGoodsTagItemTextStyle);
            // These are LinearLayout params, so the 5dp right margin only spaces views that sit in
            // a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = AppInfoUtils.dpToPx(context, 5);
            privilegeView.setLayoutParams(layoutParams);
            // Adds 2dp padding on the left and right and none on top or bottom.
            privilegeView.setPadding(AppInfoUtils.dpToPx(context, 2), 0, AppInfoUtils.dpToPx(context, 2), 0);
            return privilegeView;
        }
    }

    public interface PrivilegeViewFactory {
        PrivilegeTextView createView(Context context, GoodsResponse.Result.Goods.Privilege privilege);
    }
}
