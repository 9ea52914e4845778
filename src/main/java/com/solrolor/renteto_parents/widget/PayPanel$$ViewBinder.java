/*
 * Connects a PayPanel to its inflated views. bind looks up each view by id under source, stores it
 * in the matching package-visible PayPanel field, and routes clicks from the six selectable views
 * to the panel's single onClick. unbind clears the stored fields. ButterKnife.bind(this) in the
 * PayPanel constructor reaches this class, so the layout must already be inflated into the panel
 * by then. The quoted strings only describe the field or method in the error raised when a
 * required view id is absent.
 */
package com.solrolor.renteto_parents.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solrolor.renteto_parents.R;

public class PayPanel$$ViewBinder<T extends PayPanel> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming this field and method when the id is not in
        // the layout, instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.wechatPayChecker, "field 'wechatPayChecker' and method 'onClick'");
        target.wechatPayChecker = finder.castView(view, R.id.wechatPayChecker, "field 'wechatPayChecker'");
        // A DebouncingOnClickListener ignores a repeat click that lands before its reset runs on
        // the main thread, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.aliPayChecker, "field 'aliPayChecker' and method 'onClick'");
        target.aliPayChecker = finder.castView(view, R.id.aliPayChecker, "field 'aliPayChecker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.aliPay, "field 'rlAliPay' and method 'onClick'");
        target.rlAliPay = finder.castView(view, R.id.aliPay, "field 'rlAliPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.balancePayTag, "field 'balancePayTag'");
        target.balancePayTag = finder.castView(view, R.id.balancePayTag, "field 'balancePayTag'");
        view = finder.findRequiredView(source, R.id.balancePayExtras, "field 'balancePayExtras'");
        target.balancePayExtras = finder.castView(view, R.id.balancePayExtras, "field 'balancePayExtras'");
        view = finder.findRequiredView(source, R.id.balancePayChecker, "field 'balancePayChecker' and method 'onClick'");
        target.balancePayChecker = finder.castView(view, R.id.balancePayChecker, "field 'balancePayChecker'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // balancePayDivider and balancePay are declared as plain View, so they are assigned
        // without a cast.
        view = finder.findRequiredView(source, R.id.balancePayDivider, "field 'balancePayDivider'");
        target.balancePayDivider = view;
        view = finder.findRequiredView(source, R.id.balancePay, "field 'balancePay' and method 'onClick'");
        target.balancePay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The wechatPay row has no field, only a click listener, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.wechatPay, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only field references are cleared; the click listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.wechatPayChecker = null;
        target.aliPayChecker = null;
        target.rlAliPay = null;
        target.balancePayTag = null;
        target.balancePayExtras = null;
        target.balancePayChecker = null;
        target.balancePayDivider = null;
        target.balancePay = null;
    }
}
