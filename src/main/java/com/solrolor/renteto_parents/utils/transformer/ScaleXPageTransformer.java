/*
 * Stateless page transformer, shared through a single instance, that sets every page's horizontal
 * scale to 0.999 whatever its position.
 */
package com.solrolor.renteto_parents.utils.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleXPageTransformer implements ViewPager.PageTransformer{

    public static final ViewPager.PageTransformer INSTANCE = new ScaleXPageTransformer();

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
    }
}
