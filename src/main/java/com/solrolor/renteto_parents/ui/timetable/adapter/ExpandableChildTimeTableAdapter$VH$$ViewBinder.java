/*
 * Binds the child row's three text fields of ExpandableChildTimeTableAdapter.VH to their views by
 * id and clears them on unbind.
 */
package com.solrolor.renteto_parents.ui.timetable.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class ExpandableChildTimeTableAdapter$VH$$ViewBinder<T extends ExpandableChildTimeTableAdapter.VH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each view is required, so a layout without one of these ids fails at bind time.
        view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
        target.childName = finder.castView(view, R.id.childName, "field 'childName'");
        view = finder.findRequiredView(source, R.id.classroom, "field 'classroom'");
        target.classroom = finder.castView(view, R.id.classroom, "field 'classroom'");
        view = finder.findRequiredView(source, R.id.address, "field 'address'");
        target.address = finder.castView(view, R.id.address, "field 'address'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding drops the holder's references to the views.
        target.childName = null;
        target.classroom = null;
        target.address = null;
    }
}
