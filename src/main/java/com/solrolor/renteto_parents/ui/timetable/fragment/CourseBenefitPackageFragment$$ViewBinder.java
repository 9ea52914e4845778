/*
 * Binds the query text view of CourseBenefitPackageFragment and routes its clicks to viewsOnClick.
 * Unbind clears the field, while the click listener stays set on the view.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class CourseBenefitPackageFragment$$ViewBinder<T extends CourseBenefitPackageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package' and method 'viewsOnClick'");
    target.tv_query_benefit_package = finder.castView(view, R.id.tv_query_benefit_package, "field 'tv_query_benefit_package'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a rapid
    // double tap does not open the package screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_query_benefit_package = null;
  }
}
