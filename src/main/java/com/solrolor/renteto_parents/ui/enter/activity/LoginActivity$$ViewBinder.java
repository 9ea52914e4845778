/*
 * Wires the login screen's views into a LoginActivity. bind looks up each of nine required views
 * by id in the given source, casts it to its field's declared type and stores it on the target.
 * unbind sets those same nine fields back to null.
 */
package com.solrolor.renteto_parents.ui.enter.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.widget.SecondsView;
import com.solrolor.renteto_parents.widget.XEditText;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so a layout that lacks any of these ids stops binding at that view, and fields
        // bound before it stay set.
        view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.verifyCode, "field 'verifyCode'");
        target.verifyCode = finder.castView(view, R.id.verifyCode, "field 'verifyCode'");
        view = finder.findRequiredView(source, R.id.portraitDivider, "field 'portraitDivider'");
        // portraitDivider is declared as a plain View, so it is stored without the castView step
        // the other fields go through.
        target.portraitDivider = view;
        view = finder.findRequiredView(source, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        target.verifyCodeSender = finder.castView(view, R.id.verifyCodeSender, "field 'verifyCodeSender'");
        view = finder.findRequiredView(source, R.id.login, "field 'login'");
        target.login = finder.castView(view, R.id.login, "field 'login'");
        view = finder.findRequiredView(source, R.id.verifyCodePanel, "field 'verifyCodePanel'");
        target.verifyCodePanel = finder.castView(view, R.id.verifyCodePanel, "field 'verifyCodePanel'");
        view = finder.findRequiredView(source, R.id.password, "field 'password'");
        target.password = finder.castView(view, R.id.password, "field 'password'");
        view = finder.findRequiredView(source, R.id.forgetPassword, "field 'forgetPassword'");
        target.forgetPassword = finder.castView(view, R.id.forgetPassword, "field 'forgetPassword'");
        view = finder.findRequiredView(source, R.id.register, "field 'register'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
    }

    @Override public void unbind(T target) {
        // Each field assigned in bind has a matching null here, so once unbound the target holds
        // no references to these views.
        target.phone = null;
        target.verifyCode = null;
        target.portraitDivider = null;
        target.verifyCodeSender = null;
        target.login = null;
        target.verifyCodePanel = null;
        target.password = null;
        target.forgetPassword = null;
        target.register = null;
    }
}
