/*
 * Connects EditChildActivity's view fields and click handling to its layout. bind finds nine
 * display views by id, casts each one to its field's type and stores it. It then attaches a
 * listener to ten tappable ids, and each listener forwards the tap to target.onClick, where the
 * view id decides the action. unbind nulls the nine view fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditChildActivity$$ViewBinder<T extends EditChildActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes the finder fail with the quoted description,
   * which names the field or method it was bound for. The layout must therefore contain all
   * nineteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar view is cast to CircleImageView, so the childHead id must refer to that widget
    // type in the layout.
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
    // DebouncingOnClickListener collapses rapid repeat taps into a single doClick, so a quick
    // double tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.childHeadContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childSexContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // The tappable birthday row uses a different id from the personBirthday text it contains; both
    // ids must be present.
    view = finder.findRequiredView(source, R.id.childBirthdayContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childSchoolContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childGradeContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.phoneContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.childRelationContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // addDefaultChild is a button rather than a row, yet it goes through the same onClick, which
    // tells it apart by id.
    view = finder.findRequiredView(source, R.id.addDefaultChild, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.guardianContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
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
