/*
 * Connects PersonInfoActivity to its layout for ButterKnife. bind stores the avatar image view and
 * the seven profile text views in the target's fields. It then gives each of the eight row
 * containers a click listener that forwards to the target's onClick, which opens an editor or
 * picker for that row. unbind clears the eight fields but leaves the listeners on the views.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // personHead is a CircleImageView; castView takes its type from the target's field, so the
    // layout view with this id must be of that type.
    view = finder.findRequiredView(source, R.id.personHead, "field 'personHead'");
    target.personHead = finder.castView(view, R.id.personHead, "field 'personHead'");
    view = finder.findRequiredView(source, R.id.personName, "field 'personName'");
    target.personName = finder.castView(view, R.id.personName, "field 'personName'");
    view = finder.findRequiredView(source, R.id.personRealName, "field 'personRealName'");
    target.personRealName = finder.castView(view, R.id.personRealName, "field 'personRealName'");
    view = finder.findRequiredView(source, R.id.personSex, "field 'personSex'");
    target.personSex = finder.castView(view, R.id.personSex, "field 'personSex'");
    view = finder.findRequiredView(source, R.id.personBirthday, "field 'personBirthday'");
    target.personBirthday = finder.castView(view, R.id.personBirthday, "field 'personBirthday'");
    view = finder.findRequiredView(source, R.id.personAddress, "field 'personAddress'");
    target.personAddress = finder.castView(view, R.id.personAddress, "field 'personAddress'");
    view = finder.findRequiredView(source, R.id.personTrade, "field 'personTrade'");
    target.personTrade = finder.castView(view, R.id.personTrade, "field 'personTrade'");
    // mobilePhone is the only bound field whose row container does not share its name; its row is
    // personPhoneContainer, bound last.
    view = finder.findRequiredView(source, R.id.mobilePhone, "field 'mobilePhone'");
    target.mobilePhone = finder.castView(view, R.id.mobilePhone, "field 'mobilePhone'");
    // Listeners go on the container rows rather than the value text views, so a tap anywhere in a
    // row counts. The debouncing listener ignores a click that arrives before the previous one is
    // handled.
    view = finder.findRequiredView(source, R.id.personHeadContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personRealNameContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personSexContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personBirthdayContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personAddressContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personTradeContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The phone row, whose tap makes onClick open the phone-change screen.
    view = finder.findRequiredView(source, R.id.personPhoneContainer, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.personHead = null;
    target.personName = null;
    target.personRealName = null;
    target.personSex = null;
    target.personBirthday = null;
    target.personAddress = null;
    target.personTrade = null;
    target.mobilePhone = null;
  }
}
