/*
 * Button whose background and text colour are built from custom XML attributes into a
 * StateListDrawable. If both drawables are supplied, they are used as the alternate and normal
 * states. Otherwise GradientDrawable shapes are generated from fill, stroke and corner-radius
 * attributes, with an optional pressed or selected variant. The built list is kept so that
 * setEnabled and setEnabledWithColor can restore it after swapping in a disabled background. The
 * single-argument constructor reads no attributes.
 */
package com.solrolor.renteto_parents.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.solrolor.renteto_parents.R;

public class CarouseButton extends Button {
    /**
     * Uniform corner radius in pixels; it also decides whether the disabled backgrounds are
     * rounded.
     */
    int cornerRadius;
    private int strokeWidth = 2;
    /**
     * Built in initAttributes and reapplied whenever the button is enabled again.
     */
    private StateListDrawable stateBackground;


    public CarouseButton(Context context) {
        super(context);
    }

    public CarouseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CarouseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // In the layout preview the method returns early, leaving the default button background.
        if (isInEditMode())
            return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.customButton);

        // A colour of 0 is the default and also counts as "not set" in the checks below.
        int nrColor = ta.getColor(R.styleable.customButton_cbNormalColor, 0);
        int nrColor2 = ta.getColor(R.styleable.customButton_cbPressedColor, 0);
        int strokeColor = ta.getColor(R.styleable.customButton_cbStrokeColor, 0);

        // A non-zero uniform radius takes precedence over the four per-corner radii below.
        cornerRadius = ta.getDimensionPixelSize(R.styleable.customButton_cbCornerRadius, 0);
        final int radiusTL = ta.getDimensionPixelSize(R.styleable.customButton_cbRadiusTopLeft, 0);
        final int radiusBL = ta.getDimensionPixelSize(R.styleable.customButton_cbRadiusBottomLeft, 0);
        final int radiusTR = ta.getDimensionPixelSize(R.styleable.customButton_cbRadiusTopRight, 0);
        final int radiusBR = ta.getDimensionPixelSize(R.styleable.customButton_cbRadiusBottomRight, 0);
        Drawable selectedDrawable = ta.getDrawable(R.styleable.customButton_cbSelectedDrawable);
        Drawable pressedDrawable = ta.getDrawable(R.styleable.customButton_cbPressedDrawable);
        boolean stateOfUseSelected = ta.getBoolean(R.styleable.customButton_cbStateOfUseSelected, false);
        int textColor = ta.getColor(R.styleable.customButton_cbTextColor, 0);
        int textColor2 = ta.getColor(R.styleable.customButton_cbPressedTextColor, 0);
        strokeWidth = ta.getDimensionPixelSize(R.styleable.customButton_cbStrokeWidth, 2);
        int color = ta.getColor(R.styleable.customButton_cbNormalStrokeColor, 0);
        int color2 = ta.getColor(R.styleable.customButton_cbPressedStrokeColor, 0);
        ta.recycle();

        stateBackground = new StateListDrawable();

        // Both drawables must be given; if only one is, the generated shapes are used and the
        // given drawable is ignored. The text colour attributes also take effect only in the
        // generated branch.
        if (selectedDrawable != null && pressedDrawable != null) {
            // stateOfUseSelected chooses whether the alternate look follows the selected state or
            // the pressed state.
            if (stateOfUseSelected) {
                stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            } else {
                stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            // An empty state set matches every state, and StateListDrawable picks the first
            // matching entry, so the fallback must be added last.
            stateBackground.addState(new int[]{}, selectedDrawable);
            setBackgroundDrawable(stateBackground);
        } else {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(nrColor);
            if (cornerRadius != 0) {
                normalDrawable.setCornerRadius(cornerRadius);
            } else if (radiusTL != 0 || radiusBL != 0 || radiusBR != 0 || radiusTR != 0) {
                // GradientDrawable takes an x and y radius per corner in the order top-left,
                // top-right, bottom-right, bottom-left; for example radiusTL 8 with the others 0
                // gives {8,8,0,0,0,0,0,0}.
                normalDrawable.setCornerRadii(new float[]{radiusTL, radiusTL, radiusTR, radiusTR, radiusBR, radiusBR, radiusBL, radiusBL});
            }
            // A non-zero normal stroke colour overrides the general stroke colour; if both are 0
            // the stroke is transparent.
            if (color == 0) {
                normalDrawable.setStroke(strokeWidth, strokeColor);
            } else {
                normalDrawable.setStroke(strokeWidth, color);
            }
            // The alternate shape is built only when a pressed fill or pressed stroke colour is
            // set; with only the stroke set, the fill of 0 is transparent.
            if (nrColor2 != 0 || color2 != 0) {
                GradientDrawable pressedDrawable2 = new GradientDrawable();
                pressedDrawable2.setColor(nrColor2);
                if (cornerRadius != 0) {
                    pressedDrawable2.setCornerRadius(cornerRadius);
                } else if (radiusTL != 0 || radiusBL != 0 || radiusBR != 0 || radiusTR != 0) {
                    pressedDrawable2.setCornerRadii(new float[]{radiusTL, radiusTL, radiusTR, radiusTR, radiusBR, radiusBR, radiusBL, radiusBL});
                }
                if (color2 == 0) {
                    pressedDrawable2.setStroke(strokeWidth, strokeColor);
                } else {
                    pressedDrawable2.setStroke(strokeWidth, color2);
                }
                if (stateOfUseSelected) {
                    stateBackground.addState(new int[]{android.R.attr.state_selected}, pressedDrawable2);
                } else {
                    stateBackground.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable2);
                }
            }
            stateBackground.addState(new int[]{}, normalDrawable);
            setBackgroundDrawable(stateBackground);
            // Text colours are applied only when both the normal and pressed text colours are
            // non-zero.
            if (textColor != 0 && textColor2 != 0) {
                int[][] states = new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                };
                // Selected and pressed both use the pressed text colour; the empty state entry
                // comes last as the fallback.
                int[] colors = new int[]{textColor2, textColor2, textColor};
                ColorStateList colorList = new ColorStateList(states, colors);
                setTextColor(colorList);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When disabled, the background is a rounded gray shape if cornerRadius is set, otherwise
        // a plain gray fill; strokes and per-corner radii are not carried over.
        if (enabled) {
            setBackgroundDrawable(stateBackground);
        } else if (cornerRadius != 0) {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(getResources().getColor(R.color.gray_4));
            normalDrawable.setCornerRadius(cornerRadius);
            setBackgroundDrawable(normalDrawable);
        } else {
            setBackgroundColor(getResources().getColor(R.color.gray_4));
        }
        super.setEnabled(enabled);
    }

    /**
     * Like setEnabled, but the disabled colour is passed as a colour resource id and resolved
     * through getResources.
     */
    public void setEnabledWithColor(boolean enabled, int color) {
        if (enabled) {
            setBackgroundDrawable(stateBackground);
        } else if (cornerRadius != 0) {
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(getResources().getColor(color));
            normalDrawable.setCornerRadius(cornerRadius);
            setBackgroundDrawable(normalDrawable);
        } else {
            setBackgroundColor(getResources().getColor(color));
        }
        super.setEnabled(enabled);
    }
}
