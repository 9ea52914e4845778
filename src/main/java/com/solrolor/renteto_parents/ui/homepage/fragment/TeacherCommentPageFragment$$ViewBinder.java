/*
 * Connects the views of the teacher comment layout to the fields of a TeacherCommentPageFragment,
 * and later disconnects them. bind looks up each view by resource id in the given source, casts it
 * to the field's declared type and assigns it straight into the package-visible field. unbind sets
 * the same fourteen fields back to null, so the fragment no longer holds references to the view
 * tree.
 */
package com.solrolor.renteto_parents.ui.homepage.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.EmptyPageLayout;
import com.solrolor.renteto_parents.widget.FixedListView;
import com.solrolor.renteto_parents.widget.StarLevelBar;

public class TeacherCommentPageFragment$$ViewBinder<T extends com.solrolor.renteto_parents.ui.homepage.fragment.TeacherCommentPageFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: a missing id makes findRequiredView throw, and castView throws if
   * the view is not of the field's type. The quoted text names the field in that error message.
   * The fragment dereferences these fields without null checks, so they must be bound before its
   * code runs.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.gradeCounter = finder.castView((View) finder.findRequiredView(source, R.id.gradeCounter, "field 'gradeCounter'"), R.id.gradeCounter, "field 'gradeCounter'");
    target.starLevel = finder.castView((View) finder.findRequiredView(source, R.id.starLevel, "field 'starLevel'"), R.id.starLevel, "field 'starLevel'");
    target.commentCounter = finder.castView((View) finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'"), R.id.commentCounter, "field 'commentCounter'");
    target.courseStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.courseStarLevel, "field 'courseStarLevel'"), R.id.courseStarLevel, "field 'courseStarLevel'");
    target.serviceStarLevel = finder.castView((View) finder.findRequiredView(source, R.id.serviceStarLevel, "field 'serviceStarLevel'"), R.id.serviceStarLevel, "field 'serviceStarLevel'");
    target.teachingLevelBar = finder.castView((View) finder.findRequiredView(source, R.id.teachingLevelBar, "field 'teachingLevelBar'"), R.id.teachingLevelBar, "field 'teachingLevelBar'");
    // The comment list is bound under swipe_target rather than an id named after the field, so the
    // layout must give the list that id.
    target.comments = finder.castView((View) finder.findRequiredView(source, R.id.swipe_target, "field 'comments'"), R.id.swipe_target, "field 'comments'");
    target.emptyPage = finder.castView((View) finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'"), R.id.emptyPage, "field 'emptyPage'");
    target.allAppraise = finder.castView((View) finder.findRequiredView(source, R.id.allAppraise, "field 'allAppraise'"), R.id.allAppraise, "field 'allAppraise'");
    target.kindAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'"), R.id.kindAppraiseCounter, "field 'kindAppraiseCounter'");
    target.averageAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'"), R.id.averageAppraiseCounter, "field 'averageAppraiseCounter'");
    target.violentAppraiseCounter = finder.castView((View) finder.findRequiredView(source, R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'"), R.id.violentAppraiseCounter, "field 'violentAppraiseCounter'");
    target.scroller = finder.castView((View) finder.findRequiredView(source, R.id.scroller, "field 'scroller'"), R.id.scroller, "field 'scroller'");
    // header is declared as a plain View, so it is assigned without a cast.
    target.header = finder.findRequiredView(source, R.id.header, "field 'header'");
  }

  /**
   * Clears exactly the fields that bind set. The order only mirrors bind and carries no meaning.
   */
  @Override
  public void unbind(T target) {
    target.gradeCounter = null;
    target.starLevel = null;
    target.commentCounter = null;
    target.courseStarLevel = null;
    target.serviceStarLevel = null;
    target.teachingLevelBar = null;
    target.comments = null;
    target.emptyPage = null;
    target.allAppraise = null;
    target.kindAppraiseCounter = null;
    target.averageAppraiseCounter = null;
    target.violentAppraiseCounter = null;
    target.scroller = null;
    target.header = null;
  }
}
