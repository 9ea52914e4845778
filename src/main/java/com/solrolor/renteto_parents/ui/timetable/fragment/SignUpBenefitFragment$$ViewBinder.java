/*
 * Binds four text views of SignUpBenefitFragment. The rule and query views each get a debounced
 * click listener that forwards to viewsOnClick, which tells them apart by view id. Title and
 * description are bound without listeners. Every lookup is required, so the layout must contain
 * all four ids.
 */
package com.solrolor.renteto_parents.ui.timetable.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class SignUpBenefitFragment$$ViewBinder<T extends SignUpBenefitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding a field and a method to one id uses this single lookup for both, as the description
    // string names them together.
    view = finder.findRequiredView(source, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule' and method 'viewsOnClick'");
    target.cbtn_watch_rule = finder.castView(view, R.id.cbtn_watch_rule, "field 'cbtn_watch_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    // Shares viewsOnClick with the rule view above; the handler's switch on getId() keeps the two
    // actions apart.
    view = finder.findRequiredView(source, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit' and method 'viewsOnClick'");
    target.tv_query_course_benefit = finder.castView(view, R.id.tv_query_course_benefit, "field 'tv_query_course_benefit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewsOnClick(clickedView);
      }
    });
    // Display-only views, filled by loadArguments rather than by user input.
    view = finder.findRequiredView(source, R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'");
    target.tv_course_benefit_title = finder.castView(view, R.id.tv_course_benefit_title, "field 'tv_course_benefit_title'");
    view = finder.findRequiredView(source, R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'");
    target.tv_course_benefit_describe = finder.castView(view, R.id.tv_course_benefit_describe, "field 'tv_course_benefit_describe'");
  }

  /**
   * Only fields are cleared; the click listeners stay attached to the views being discarded.
   */
  @Override public void unbind(T target) {
    target.cbtn_watch_rule = null;
    target.tv_query_course_benefit = null;
    target.tv_course_benefit_title = null;
    target.tv_course_benefit_describe = null;
  }
}
