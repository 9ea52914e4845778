/*
 * Binds the registration screen's phone, code, code sender, register button and protocol views
 * onto a RegisterActivity by id, casting each to its field's type, and unbind nulls the same five
 * fields.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: an id absent from source aborts binding with that field's
        // description in the error, leaving later fields unset.
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
        target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
        view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
        target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
    }

    @Override public void unbind(T target) {
        // Every field set in bind is cleared here, so the target keeps no view references once
        // unbound.
        target.phone = null;
        target.verifyCode = null;
        target.verifyCodeSender = null;
        target.register = null;
        target.protocol = null;
    }
}
