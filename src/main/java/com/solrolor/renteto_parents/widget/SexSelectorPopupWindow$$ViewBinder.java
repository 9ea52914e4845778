/*
 * ButterKnife binder for SexSelectorPopupWindow. bind looks up the four checked views in the
 * inflated source and stores them in the target's fields. It then gives each of the male selector,
 * female selector and OK views a listener that forwards to target.onClick. findRequiredView fails
 * when an id is missing from the layout, and unbind nulls the four fields but leaves the click
 * listeners in place.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class SexSelectorPopupWindow$$ViewBinder<T extends SexSelectorPopupWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.male, "field 'male'");
    target.male = finder.castView(view, R.id.male, "field 'male'");
    view = finder.findRequiredView(source, R.id.maleChecker, "field 'maleChecker'");
    target.maleChecker = finder.castView(view, R.id.maleChecker, "field 'maleChecker'");
    view = finder.findRequiredView(source, R.id.female, "field 'female'");
    target.female = finder.castView(view, R.id.female, "field 'female'");
    view = finder.findRequiredView(source, R.id.femaleChecker, "field 'femaleChecker'");
    target.femaleChecker = finder.castView(view, R.id.femaleChecker, "field 'femaleChecker'");
    view = finder.findRequiredView(source, R.id.maleSelector, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows a previous one too closely, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.femaleSelector, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.male = null;
    target.maleChecker = null;
    target.female = null;
    target.femaleChecker = null;
  }
}
