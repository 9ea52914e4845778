/*
 * Finds the three step labels and two arrow images of a ModifyPhoneStepIndicator by ID and assigns
 * them to the target's fields, failing if any is missing. Unbind clears the same five fields so
 * the target stops referencing those views.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ModifyPhoneStepIndicator$$ViewBinder<T extends ModifyPhoneStepIndicator> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.step1, "field 'step1'");
    target.step1 = finder.castView(view, R.id.step1, "field 'step1'");
    view = finder.findRequiredView(source, R.id.step2, "field 'step2'");
    target.step2 = finder.castView(view, R.id.step2, "field 'step2'");
    view = finder.findRequiredView(source, R.id.step3, "field 'step3'");
    target.step3 = finder.castView(view, R.id.step3, "field 'step3'");
    view = finder.findRequiredView(source, R.id.arrowAnchor, "field 'arrowAnchor'");
    target.arrowAnchor = finder.castView(view, R.id.arrowAnchor, "field 'arrowAnchor'");
    view = finder.findRequiredView(source, R.id.arrowAnchor2, "field 'arrowAnchor2'");
    target.arrowAnchor2 = finder.castView(view, R.id.arrowAnchor2, "field 'arrowAnchor2'");
  }

  /**
   * Clears exactly the fields assigned in bind; the two lists must stay in step.
   */
  @Override public void unbind(T target) {
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.arrowAnchor = null;
    target.arrowAnchor2 = null;
  }
}
