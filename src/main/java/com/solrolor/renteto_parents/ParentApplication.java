/*
 * Application subclass that stores itself in a static field during onCreate and exposes it through
 * getContext. The field is set before the initializer runs, and getContext returns null until
 * onCreate has run.
 */
package com.solrolor.renteto_parents;

import android.app.Application;
import android.content.Context;

import com.solrolor.renteto_parents.application.MeApplication;
import com.solrolor.renteto_parents.utils.AppInitializer;

public class ParentApplication extends MeApplication {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppInitializer.initialize(instance);
    }

    public static Context getContext() {
        return instance;
    }
}
