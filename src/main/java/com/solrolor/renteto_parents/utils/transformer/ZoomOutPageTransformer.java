/*
 * Zoom-out effect for ViewPager pages: the centred page is full size, and neighbours shrink
 * linearly toward minScale as they move off-centre, with the pivot slid toward the edge facing the
 * centre.
 */
package com.solrolor.renteto_parents.utils.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {

    private float minScale = 0.85f;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transform(View view, float position) {
        int pageWidth = view.getWidth();
        view.setPivotY(view.getHeight() / 2);
        view.setPivotX(pageWidth / 2);
        if (position < -1) {
            view.setScaleX(minScale);
            view.setScaleY(minScale);
            view.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {
                // Example: position -0.5 gives 0.85 + 0.5 * 0.15 = 0.925.
                float scaleFactor = minScale + (1 + position) * (1 - minScale);//[minScale,1]
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the right edge at -1, so a page leaving
                // to the left shrinks toward its right side.
                view.setPivotX(pageWidth * (0.5f + 0.5f * -position));
            } else {
                float scaleFactor = minScale + (1 - position) * (1 - minScale);//[minScale,1]
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1.
                view.setPivotX(pageWidth * 0.5f * (1 - position));
            }
        } else {
            view.setPivotX(0);
            view.setScaleX(minScale);
            view.setScaleY(minScale);
        }
    }
}
