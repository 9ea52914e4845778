/*
 * Binds the six views of the retreat lesson confirmation layout into the dialog's fields through
 * ButterKnife: two coin texts, the child name, remaining lessons, cancel and ok. Any missing id
 * throws. unbind sets all six back to null so the dialog no longer holds the views.
 */
package com.solrolor.renteto_parents.ui.mine.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class RetreatLessonTipDialog$$ViewBinder<T extends RetreatLessonTipDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.retreatCoins, "field 'retreatCoins'");
    target.retreatCoins = finder.castView(view, R.id.retreatCoins, "field 'retreatCoins'");
    view = finder.findRequiredView(source, R.id.lessonChildName, "field 'lessonChildName'");
    target.lessonChildName = finder.castView(view, R.id.lessonChildName, "field 'lessonChildName'");
    view = finder.findRequiredView(source, R.id.surplusLessons, "field 'surplusLessons'");
    target.surplusLessons = finder.castView(view, R.id.surplusLessons, "field 'surplusLessons'");
    // retreatCoins2 is a separate view from retreatCoins, so the layout must hold both ids.
    view = finder.findRequiredView(source, R.id.retreatCoins2, "field 'retreatCoins2'");
    target.retreatCoins2 = finder.castView(view, R.id.retreatCoins2, "field 'retreatCoins2'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override public void unbind(T target) {
    target.retreatCoins = null;
    target.lessonChildName = null;
    target.surplusLessons = null;
    target.retreatCoins2 = null;
    target.cancel = null;
    target.ok = null;
  }
}
