/*
 * Binds the restLessons and refundCoins text views into the layout's fields, throwing if either id
 * is missing; unbind sets both back to null.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class RetreatLessonLayout$$ViewBinder<T extends RetreatLessonLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.restLessons, "field 'restLessons'");
    target.restLessons = finder.castView(view, R.id.restLessons, "field 'restLessons'");
    view = finder.findRequiredView(source, R.id.refundCoins, "field 'refundCoins'");
    target.refundCoins = finder.castView(view, R.id.refundCoins, "field 'refundCoins'");
  }

  @Override public void unbind(T target) {
    target.restLessons = null;
    target.refundCoins = null;
  }
}
