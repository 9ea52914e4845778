/*
 * Binds the welcomePage ImageView of a FiringActivity by its id when ButterKnife binds the
 * activity. It clears the field on unbind so the activity stops holding the view.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class FiringActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.enter.activity.FiringActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the field description in its message if the layout has no
        // R.id.welcomePage.
        target.welcomePage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.welcomePage, "field 'welcomePage'"), R.id.welcomePage, "field 'welcomePage'");
    }

    @Override
    public void unbind(T target) {
        target.welcomePage = null;
    }
}
