/*
 * Binds the ViewPager and FixedIndicatorView of an IndicatorActivity by id when ButterKnife binds
 * it, failing with the field name if either view is missing. Both fields are cleared on unbind so
 * the activity no longer holds the views.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.solrolor.renteto_parents.R;

public class IndicatorActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.enter.activity.IndicatorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each found view is cast to its field's type, so a view of another class under the same
        // id fails here.
        target.indicatorPage = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.indicatorPage, "field 'indicatorPage'"), R.id.indicatorPage, "field 'indicatorPage'");
        target.indicator = (FixedIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    }

    @Override
    public void unbind(T target) {
        target.indicatorPage = null;
        target.indicator = null;
    }
}
