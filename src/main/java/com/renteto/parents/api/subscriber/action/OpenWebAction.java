/*
 * Opens WebClientActivity with a fixed URL and title whenever it is invoked, ignoring the emitted
 * value. The activity is held through a WeakReference, so the action does not keep it alive. Once
 * the activity has been collected, calls do nothing.
 */
package com.renteto.parents.api.subscriber.action;

import android.app.Activity;

import com.solrolor.renteto_parents.ui.homepage.activity.WebClientActivity;

import java.lang.ref.WeakReference;

import rx.functions.Action1;

/**
 * 打开Web页Action
 */
public class OpenWebAction implements Action1 {
    private String title;
    private String url;
    private WeakReference<Activity> activityRef;

    public OpenWebAction(Activity activity, String url, String title) {
        activityRef = new WeakReference<>(activity);
        this.url = url;
        this.title = title;
    }

    @Override
    public void call(Object o) {
        if (activityRef != null && activityRef.get() != null) {
            open(activityRef.get(), url, title);
        }
    }

    public static void open(Activity activity, String url, String title) {
        // The title is passed before the URL.
        WebClientActivity.start(activity, title, url, false);
    }
}
