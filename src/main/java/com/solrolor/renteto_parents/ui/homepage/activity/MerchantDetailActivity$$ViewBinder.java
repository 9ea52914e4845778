/*
 * Fills MerchantDetailActivity's view fields from an inflated layout and clears them again. bind
 * looks each id up in the source, then casts the found view to the field's declared type and
 * stores it on the target. unbind nulls the same eighteen fields, so the activity keeps no view
 * references after it runs. bind has to run before the activity touches any of these fields.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

/**
 * Auto-generated file. Do not modify!
 */
public class MerchantDetailActivity$$ViewBinder<T extends MerchantDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how source is searched, for example as an activity or as a view, so one
   * binder serves both. Each lookup is required: if an id is missing from the layout, or its view
   * has the wrong type, Butter Knife throws an error naming the field in the quoted string instead
   * of leaving the field null. The local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is handled in two steps: find the view by id, then cast it to the field's type.
    // The same description string goes to both calls, so either failure names the field.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = finder.castView(view, R.id.contents, "field 'contents'");
    view = finder.findRequiredView(source, R.id.merchantDefaultBanner, "field 'merchantDefaultBanner'");
    target.merchantDefaultBanner = finder.castView(view, R.id.merchantDefaultBanner, "field 'merchantDefaultBanner'");
    view = finder.findRequiredView(source, R.id.merchantBanner, "field 'merchantBanner'");
    target.merchantBanner = finder.castView(view, R.id.merchantBanner, "field 'merchantBanner'");
    view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'");
    target.pageIndicator = finder.castView(view, R.id.pageIndicator, "field 'pageIndicator'");
    view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = finder.castView(view, R.id.menu, "field 'menu'");
    // menuArea is declared as a plain View, so the found view is assigned directly with no cast.
    view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.menuArea = view;
    view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.browserCounter, "field 'browserCounter'");
    target.browserCounter = finder.castView(view, R.id.browserCounter, "field 'browserCounter'");
    view = finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'");
    target.commentCounter = finder.castView(view, R.id.commentCounter, "field 'commentCounter'");
    view = finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'");
    target.merchantName = finder.castView(view, R.id.merchantName, "field 'merchantName'");
    view = finder.findRequiredView(source, R.id.merchantScore, "field 'merchantScore'");
    target.merchantScore = finder.castView(view, R.id.merchantScore, "field 'merchantScore'");
    view = finder.findRequiredView(source, R.id.merchantLogo, "field 'merchantLogo'");
    target.merchantLogo = finder.castView(view, R.id.merchantLogo, "field 'merchantLogo'");
    view = finder.findRequiredView(source, R.id.toApplyIntroduceHolder, "field 'toApplyIntroduceHolder'");
    target.toApplyIntroduceHolder = finder.castView(view, R.id.toApplyIntroduceHolder, "field 'toApplyIntroduceHolder'");
  }

  /**
   * Nulls every field that bind set and reads no views, so it can run after the layout is gone.
   */
  @Override public void unbind(T target) {
    target.tabs = null;
    target.contents = null;
    target.merchantDefaultBanner = null;
    target.merchantBanner = null;
    target.courseCounter = null;
    target.title = null;
    target.studentCounter = null;
    target.pageIndicator = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.appbarLayout = null;
    target.browserCounter = null;
    target.commentCounter = null;
    target.merchantName = null;
    target.merchantScore = null;
    target.merchantLogo = null;
    target.toApplyIntroduceHolder = null;
  }
}
