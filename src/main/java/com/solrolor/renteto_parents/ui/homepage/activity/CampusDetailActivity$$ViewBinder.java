/*
 * Attaches the twelve views CampusDetailActivity works with to its fields by id. These are the tab
 * strip, content pager, default and scrolling banners, both counters, the title and page
 * indicator, the navigation and menu icons, the menu area and the app bar. unbind clears the same
 * twelve fields again.
 */
package com.solrolor.renteto_parents.ui.homepage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.solrolor.renteto_parents.R;

/**
 * The type bound lets this binder fill the fields of CampusDetailActivity or any subclass of it,
 * since it only writes fields declared there.
 */
public class CampusDetailActivity$$ViewBinder<T extends CampusDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls fetches a view by id and then casts it to the field's declared type. A
    // missing view or a wrong type raises an error that quotes the field description.
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = (TabLayout) finder.castView(view, R.id.tabs, "field 'tabs'");
    view = (View) finder.findRequiredView(source, R.id.contents, "field 'contents'");
    target.contents = (ViewPager) finder.castView(view, R.id.contents, "field 'contents'");
    view = (View) finder.findRequiredView(source, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    target.campusDefaultBanner = (ImageView) finder.castView(view, R.id.campusDefaultBanner, "field 'campusDefaultBanner'");
    view = (View) finder.findRequiredView(source, R.id.campusBanner, "field 'campusBanner'");
    target.campusBanner = (AutoScrollViewPager) finder.castView(view, R.id.campusBanner, "field 'campusBanner'");
    view = (View) finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
    target.courseCounter = (TextView) finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
    target.studentCounter = (TextView) finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
    view = (View) finder.findRequiredView(source, R.id.pageIndicator, "field 'pageIndicator'");
    target.pageIndicator = (TextView) finder.castView(view, R.id.pageIndicator, "field 'pageIndicator'");
    view = (View) finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
    target.navigationIcon = (ImageView) finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
    view = (View) finder.findRequiredView(source, R.id.menu, "field 'menu'");
    target.menu = (ImageView) finder.castView(view, R.id.menu, "field 'menu'");
    // menuArea is declared as a plain View, so it is assigned without castView and any view type
    // under this id is accepted.
    view = (View) finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
    target.menuArea = view;
    view = (View) finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
    target.appbarLayout = (AppBarLayout) finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
  }

  /**
   * Every field set in bind is nulled here. After unbind the activity holds no reference to these
   * views, and they must not be touched until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.contents = null;
    target.campusDefaultBanner = null;
    target.campusBanner = null;
    target.courseCounter = null;
    target.title = null;
    target.studentCounter = null;
    target.pageIndicator = null;
    target.navigationIcon = null;
    target.menu = null;
    target.menuArea = null;
    target.appbarLayout = null;
  }
}
