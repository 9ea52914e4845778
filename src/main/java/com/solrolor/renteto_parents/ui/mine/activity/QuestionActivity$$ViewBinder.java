/*
 * Connects QuestionActivity to its layout: bind finds the required web view by id, casts it and
 * stores it in the activity's field, and unbind sets that field back to null.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class QuestionActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.QuestionActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target,
      Object source) {
    target.questionsPage = finder.castView(finder.findRequiredView(source, R.id.questionsPage, "field 'questionsPage'"), R.id.questionsPage, "field 'questionsPage'");
  }

  @Override public void unbind(T target) {
    target.questionsPage = null;
  }
}
