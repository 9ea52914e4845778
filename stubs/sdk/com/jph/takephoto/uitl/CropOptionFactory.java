/*
 * Stand-in for the TakePhoto library (com.jph.takephoto), which no package registry serves.
 * The crop settings the app asks for: a square picture, cropped by TakePhoto's own cropper.
 */
package com.jph.takephoto.uitl;

import com.jph.takephoto.model.CropOptions;

public class CropOptionFactory {

    public static CropOptions captureCropOption() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }

    public static CropOptions galleryCropOption() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(true).create();
    }
}
