/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 * There is no camera or gallery here: taking or picking a photo returns the image file named by
 * the system property takephoto.image (posted to the main looper, as a result from the camera or
 * gallery would come); when it is unset or the file is missing, the user is taken to have
 * cancelled.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhotoImpl implements TakePhoto {

    private final Activity activity;
    private final TakeResultListener listener;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        deliver();
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        deliver();
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        deliver();
    }

    private void deliver() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String path = System.getProperty("takephoto.image");
                if (path != null && new File(path).isFile()) {
                    listener.takeSuccess(TResult.of(TImage.of(path)));
                } else {
                    listener.takeCancel();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
