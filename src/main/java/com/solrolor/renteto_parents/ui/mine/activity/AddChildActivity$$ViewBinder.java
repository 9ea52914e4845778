/*
 * Connects AddChildActivity to its layout. bind looks up nine display views by id and stores them
 * in the activity's fields. It then puts click listeners on nine container rows plus the addChild
 * button, and every one of them forwards to the single target.onClick, which tells them apart by
 * view id. unbind clears the nine field references again. bind must run before the activity reads
 * any of those fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class AddChildActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.AddChildActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each findRequiredView result has to be used before
    // the next assignment overwrites it.
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these views stops binding instead of leaving a null field. castView
    // then converts the view to the field's declared type, CircleImageView here, and fails on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.childSex, "field 'childSex'");
    target.childSex = finder.castView(view, R.id.childSex, "field 'childSex'");
    view = finder.findRequiredView(source, R.id.personBirthday, "field 'personBirthday'");
    target.personBirthday = finder.castView(view, R.id.personBirthday, "field 'personBirthday'");
    view = finder.findRequiredView(source, R.id.childRelation, "field 'childRelation'");
    target.childRelation = finder.castView(view, R.id.childRelation, "field 'childRelation'");
    view = finder.findRequiredView(source, R.id.childSchool, "field 'childSchool'");
    target.childSchool = finder.castView(view, R.id.childSchool, "field 'childSchool'");
    view = finder.findRequiredView(source, R.id.childGrade, "field 'childGrade'");
    target.childGrade = finder.castView(view, R.id.childGrade, "field 'childGrade'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.guardian, "field 'guardian'");
    target.guardian = finder.castView(view, R.id.guardian, "field 'guardian'");
    // The listener is attached to the container row rather than to the TextView inside it. A tap
    // anywhere in the row therefore reaches onClick with the container as v, and onClick switches
    // on that container id.
    view = finder.findRequiredView(source, R.id.childHeadContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childNameContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childSexContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childBirthdayContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childRelationContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childSchoolContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childGradeContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    // addChild is the submit button. Its click reaches the same onClick, which hands the
    // accumulated student parameters to the presenter.
    view = finder.findRequiredView(source, R.id.addChild, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.guardianContainer, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.childHead = null;
    target.childName = null;
    target.childSex = null;
    target.personBirthday = null;
    target.childRelation = null;
    target.childSchool = null;
    target.childGrade = null;
    target.phone = null;
    target.guardian = null;
  }
}
