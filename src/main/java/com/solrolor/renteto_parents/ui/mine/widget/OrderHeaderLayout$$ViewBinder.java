/*
 * Finds the five ViewStubs of an OrderHeaderLayout (paying, paid, evaluating, canceled and
 * exitLesson) and assigns them to its fields, failing if any is absent; unbind nulls the same
 * five. The resource ID paied feeds the field paid, so ID and field name differ there.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class OrderHeaderLayout$$ViewBinder<T extends OrderHeaderLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.paying, "field 'paying'");
    target.paying = finder.castView(view, R.id.paying, "field 'paying'");
    view = finder.findRequiredView(source, R.id.paied, "field 'paid'");
    target.paid = finder.castView(view, R.id.paied, "field 'paid'");
    view = finder.findRequiredView(source, R.id.evaluating, "field 'evaluating'");
    target.evaluating = finder.castView(view, R.id.evaluating, "field 'evaluating'");
    view = finder.findRequiredView(source, R.id.canceled, "field 'canceled'");
    target.canceled = finder.castView(view, R.id.canceled, "field 'canceled'");
    view = finder.findRequiredView(source, R.id.exitLesson, "field 'exitLesson'");
    target.exitLesson = finder.castView(view, R.id.exitLesson, "field 'exitLesson'");
  }

  @Override public void unbind(T target) {
    target.paying = null;
    target.paid = null;
    target.evaluating = null;
    target.canceled = null;
    target.exitLesson = null;
  }
}
