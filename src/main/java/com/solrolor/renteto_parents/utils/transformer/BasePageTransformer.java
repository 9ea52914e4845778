/*
 * Base ViewPager page transformer that first runs a chained transformer and then the subclass's
 * own transform on the same page and position.
 */
package com.solrolor.renteto_parents.utils.transformer;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Defaults to the shared scale-X transformer; a subclass may set it to null to skip the
     * chained step.
     */
    protected ViewPager.PageTransformer next = ScaleXPageTransformer.INSTANCE;

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void transformPage(View page, float position) {
        if (next != null) {
            next.transformPage(page,position);
        }
        transform(page, position);
    }

    protected abstract void transform(View page, float position);
}
