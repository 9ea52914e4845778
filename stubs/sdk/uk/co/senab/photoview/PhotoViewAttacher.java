/*
 * Stand-in for Chris Banes' PhotoView (uk.co.senab.photoview): the served 1.2.4 has no
 * onOutsidePhotoTap(), which the app implements. Only the tap listener is needed here.
 */
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);

        void onOutsidePhotoTap();
    }
}
