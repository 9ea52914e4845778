/*
 * Stand-in for FancyCoverFlow (at.technikum.mti.fancycoverflow), which no package registry serves:
 * a Gallery that shows the cards not selected smaller (by the unselected scale, shrunk towards the
 * scale-down gravity) and fainter. Saturation, rotation and action distance are kept only.
 */
package at.technikum.mti.fancycoverflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

public class FancyCoverFlow extends Gallery {

    private float unselectedScale = 0.75f;
    private float scaleDownGravity = 0.5f;
    private float unselectedSaturation;
    private int maxRotation;
    private int actionDistance;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        super.getChildStaticTransformation(child, t);
        if (child != getSelectedView()) {
            t.setTransformationType(Transformation.TYPE_BOTH);
            t.getMatrix().setScale(unselectedScale, unselectedScale,
                    child.getWidth() / 2f, child.getHeight() * scaleDownGravity);
        }
        return true;
    }

    public static class LayoutParams extends Gallery.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
