/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no package registry serves.
 */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(0, 0);
    }

    // The view is measured as the SDK does before it draws it into the icon.
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return new BitmapDescriptor(view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
