/*
 * A plain View that keeps the MapView it was built with; mBitmap is static, so every instance
 * shares it.
 */
package com.solrolor.renteto_parents.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.MapView;

public class CenterIcon extends View {

    private MapView mMapView;
    private int width,height;
    public static Bitmap mBitmap;

    public CenterIcon(Context context, MapView mapView) {
        super(context);
        mMapView = mapView;
    }


}
