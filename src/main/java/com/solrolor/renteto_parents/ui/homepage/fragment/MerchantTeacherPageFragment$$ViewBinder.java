/*
 * Looks up the four views of a MerchantTeacherPageFragment by resource id, stores them in its
 * fields on bind, and clears those fields again on unbind.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class MerchantTeacherPageFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.MerchantTeacherPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with the given field description when the id is absent, and castView
    // converts the found View to the field's declared type.
    target.swipeTarget = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'"), R.id.swipe_target, "field 'swipeTarget'");
    target.emptyPage = finder.castView(finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    // emptyPageContainer is declared as a plain View, so it is stored without a cast.
    target.emptyPageContainer = finder.findRequiredView(source, R.id.emptyPageContainer, "field 'emptyPageContainer'");
    target.swipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the view tree once the views are torn
    // down.
    target.swipeTarget = null;
    target.emptyPage = null;
    target.emptyPageContainer = null;
    target.swipeToLoadLayout = null;
  }
}
