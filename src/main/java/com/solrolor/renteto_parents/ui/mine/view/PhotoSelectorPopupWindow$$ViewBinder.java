/*
 * ButterKnife binder that wires the popup's take-photo, from-album and cancel buttons to the
 * target's single onClick method, which then tells the three apart by view id.
 */
package com.solrolor.renteto_parents.ui.mine.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class PhotoSelectorPopupWindow$$ViewBinder<T extends PhotoSelectorPopupWindow> implements ButterKnife.ViewBinder<T>{


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the string names the
        // binding in that failure's message.
        view = finder.findRequiredView(source, R.id.takePhoto, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fromAlbum, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nothing is released here because bind stores no view fields; it only sets listeners.
     */
    @Override
    public void unbind(T target) {

    }
}
