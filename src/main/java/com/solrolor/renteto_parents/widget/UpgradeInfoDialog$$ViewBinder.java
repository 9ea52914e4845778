/*
 * Binds UpgradeInfoDialog's seven view fields to views found by id in the dialog's content, and
 * wires the upgrade and close buttons to the dialog's onClick through debouncing listeners.
 * ButterKnife.bind on the dialog runs bind, and unbind clears the fields again.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

/**
 * Generic over T so that subclasses of UpgradeInfoDialog can reuse the same binding.
 */
public class UpgradeInfoDialog$$ViewBinder<T extends UpgradeInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required, and the description string names the field in the error raised
        // when the id is missing.
        view = finder.findRequiredView(source, R.id.versionCode, "field 'versionCode'");
        target.versionCode = finder.castView(view, R.id.versionCode, "field 'versionCode'");
        view = finder.findRequiredView(source, R.id.upgradeInfo, "field 'upgradeInfo'");
        target.upgradeInfo = finder.castView(view, R.id.upgradeInfo, "field 'upgradeInfo'");
        view = finder.findRequiredView(source, R.id.progressAnchor, "field 'progressAnchor'");
        target.progressAnchor = finder.castView(view, R.id.progressAnchor, "field 'progressAnchor'");
        // The same view receives both the field assignment and the listener, and the description
        // mentions both for error reporting.
        view = finder.findRequiredView(source, R.id.upgrade, "field 'upgrade' and method 'onClick'");
        target.upgrade = finder.castView(view, R.id.upgrade, "field 'upgrade'");
        // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession
        // before handing one on to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = finder.castView(view, R.id.close, "field 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Only the fields are cleared and the click listeners stay on the views; after this, dialog
     * methods that touch these fields must not be called.
     */
    @Override
    public void unbind(T target) {
        target.versionCode = null;
        target.upgradeInfo = null;
        target.progressAnchor = null;
        target.upgrade = null;
        target.progressBar = null;
        target.header = null;
        target.close = null;
    }
}
