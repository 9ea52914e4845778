/*
 * Binds the four view fields of a ChildrenCoursesActivity to views in its layout through
 * ButterKnife, and clears them again on unbind. bind must run after the layout is inflated,
 * because every lookup requires its view to exist.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;

public class ChildrenCoursesActivity$$ViewBinder<T extends ChildrenCoursesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent and castView checks the view type; the quoted
    // field name is used only in their failure messages.
    target.indicator = (ScrollIndicatorView) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"), R.id.indicator, "field 'indicator'");
    target.childrenCourses = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.childrenCourses, "field 'childrenCourses'"), R.id.childrenCourses, "field 'childrenCourses'");
    target.childrenPager = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.childrenPager, "field 'childrenPager'"), R.id.childrenPager, "field 'childrenPager'");
    target.emptyPage = (EmptyPageLayout) finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
  }

  @Override public void unbind(T target) {
    // Nulling every field drops the view references, so any later use of them throws instead of
    // touching a stale view.
    target.indicator = null;
    target.childrenCourses = null;
    target.childrenPager = null;
    target.emptyPage = null;
  }
}
