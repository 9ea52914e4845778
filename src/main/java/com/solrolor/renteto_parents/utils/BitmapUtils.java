/*
 * Turns a bitmap into a Base64 string of its JPEG bytes at quality 70. It returns null for a null
 * or recycled bitmap or when the stream fails.
 */
package com.solrolor.renteto_parents.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapUtils {
    /**
     * bitmap to base64
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            if (bitmap != null && !bitmap.isRecycled()) {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // JPEG has no alpha channel, so transparent areas do not survive the encoding.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);

                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect. Base64.DEFAULT wraps the output into lines.
                result = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.flush();
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
