/*
 * Connects a GradeStar to its inflated views: it assigns the label and star container fields by id
 * and gives each of the five star views a click listener that forwards to GradeStar.onClick. bind
 * must run after the views exist, since every lookup is required. unbind clears only the two
 * fields; the star click listeners stay attached.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class GradeStar$$ViewBinder<T extends GradeStar> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent; the quoted text names the field or method in
        // that error.
        view = finder.findRequiredView(source, R.id.gradeName, "field 'gradeName'");
        target.gradeName = finder.castView(view, R.id.gradeName, "field 'gradeName'");
        view = finder.findRequiredView(source, R.id.starContainer, "field 'starContainer'");
        target.starContainer = finder.castView(view, R.id.starContainer, "field 'starContainer'");
        view = finder.findRequiredView(source, R.id.star1, "method 'onClick'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so one tap applies stars once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.star2, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.star3, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.star4, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.star5, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references the binder set up.
        target.gradeName = null;
        target.starContainer = null;
    }
}
