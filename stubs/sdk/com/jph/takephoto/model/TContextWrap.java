/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 */
package com.jph.takephoto.model;

import android.app.Activity;

public class TContextWrap {

    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }
}
