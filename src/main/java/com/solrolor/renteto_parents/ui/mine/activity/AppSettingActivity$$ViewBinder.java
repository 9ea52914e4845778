/*
 * Connects AppSettingActivity to its layout. bind stores four views in the activity's fields: the
 * exit button, the cache size text, the divider and the version text. It routes clicks on the exit
 * button and five setting rows to target.onClick, which switches on view id. unbind clears the
 * four fields.
 */
package com.solrolor.renteto_parents.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class AppSettingActivity$$ViewBinder<T extends com.solrolor.renteto_parents.ui.mine.activity.AppSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The exit button is both a field and a click source, so one lookup serves both. The
    // description string names both uses for the failure message.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    target.diskCacheCounter = finder.castView(view, R.id.diskCacheCounter, "field 'diskCacheCounter'");
    // divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.versionInfo, "field 'versionInfo'");
    target.versionInfo = finder.castView(view, R.id.versionInfo, "field 'versionInfo'");
    // The remaining five ids are click sources only and have no field in the activity.
    view = finder.findRequiredView(source, R.id.accountSafety, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.questions, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_check_version, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personInfo, "method 'onClick'");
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
    target.btExit = null;
    target.diskCacheCounter = null;
    target.divider = null;
    target.versionInfo = null;
  }
}
