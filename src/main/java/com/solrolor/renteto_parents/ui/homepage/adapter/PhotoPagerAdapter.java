/*
 * Pages through campus media as zoomable photos. instantiateItem creates a PhotoView filling the
 * container, loads the media URL into it, and finishes the hosting activity when the photo is
 * tapped. Pages are removed again in destroyItem, and each page's key object is the PhotoView
 * itself, compared by identity in isViewFromObject.
 */
package com.solrolor.renteto_parents.ui.homepage.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;

import java.lang.ref.WeakReference;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片轮播适配器（图片放大显示)
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private List<CampusDetailResponse.Result.Media> medias;
    /**
     * A weak reference, so the adapter does not keep the activity reachable; once the activity has
     * been collected, a tap does nothing.
     */
    private WeakReference<Activity> activityRef;

    public PhotoPagerAdapter(List<CampusDetailResponse.Result.Media> medias, Activity activity) {
        this.medias = medias;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public int getCount() {
        return medias == null ? 0 : medias.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // The view is added at full width and height before loading starts, so the page is in
        // place while the image is still arriving.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Glide.with(ParentApplication.getContext())
                .load(medias.get(position).url)
                .into(photoView);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (activityRef != null && activityRef.get() != null) {
                    try {
                        // Any exception from finish is printed rather than passed on to the tap
                        // handling.
                        activityRef.get().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView made in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
