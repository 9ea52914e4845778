/*
 * Binds the five views a MyChildrenActivity needs from its layout into the activity's fields,
 * casting each to its field's type, and nulls all five on unbind so the activity stops holding
 * them.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MyChildrenActivity$$ViewBinder<T extends MyChildrenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes binding fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.childrenList, "field 'childrenList'");
    target.childrenList = finder.castView(view, R.id.childrenList, "field 'childrenList'");
    view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
    target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    view = finder.findRequiredView(source, R.id.selectOk, "field 'selectOk'");
    target.selectOk = finder.castView(view, R.id.selectOk, "field 'selectOk'");
    // childSelector is declared as a plain View, so it is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.childSelector, "field 'childSelector'");
    target.childSelector = view;
    view = finder.findRequiredView(source, R.id.allChildrenChecker, "field 'allChildrenChecker'");
    target.allChildrenChecker = finder.castView(view, R.id.allChildrenChecker, "field 'allChildrenChecker'");
  }

  @Override public void unbind(T target) {
    target.childrenList = null;
    target.emptyPage = null;
    target.selectOk = null;
    target.childSelector = null;
    target.allChildrenChecker = null;
  }
}
