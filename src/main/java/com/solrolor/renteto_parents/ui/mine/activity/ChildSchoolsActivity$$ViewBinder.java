/*
 * Binds the list whose id is swipe_target into the field schools, plus emptyPage, for
 * ChildSchoolsActivity, and clears both on unbind.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ChildSchoolsActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.ChildSchoolsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id and the field name differ; the quoted text reports a missing view under the
    // field name.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'schools'");
    target.schools = finder.castView(view, R.id.swipe_target, "field 'schools'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
  }

  @Override
  public void unbind(T target) {
    target.schools = null;
    target.emptyPage = null;
  }
}
