/*
 * Wires each view field of an OrderVH holder to its layout view by resource id, and releases those
 * fields again. bind looks up every id in the given source, then casts the found view to the type
 * of the matching field. unbind sets the same fifteen fields back to null, so a holder that is no
 * longer used stops referencing views.
 */
package com.solrolor.renteto_parents.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.solrolor.renteto_parents.R;

public class OrderVH$$ViewBinder<T extends OrderVH> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView locates the view by id, and castView converts
     * it to the field's declared type. The quoted field name is only used in the failure message
     * if the id is missing or the view has the wrong type. The single local is reused for every
     * lookup, and the order of lookups matches the field order in OrderVH.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.merchantName, "field 'merchantName'");
        target.merchantName = finder.castView(view, R.id.merchantName, "field 'merchantName'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.orders, "field 'orders'");
        target.orders = finder.castView(view, R.id.orders, "field 'orders'");
        view = finder.findRequiredView(source, R.id.totalCoinsTag, "field 'totalCoinsTag'");
        target.totalCoinsTag = finder.castView(view, R.id.totalCoinsTag, "field 'totalCoinsTag'");
        view = finder.findRequiredView(source, R.id.totalCoins, "field 'totalCoins'");
        target.totalCoins = finder.castView(view, R.id.totalCoins, "field 'totalCoins'");
        view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
        target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
        view = finder.findRequiredView(source, R.id.pay, "field 'pay'");
        target.pay = finder.castView(view, R.id.pay, "field 'pay'");
        view = finder.findRequiredView(source, R.id.paying, "field 'paying'");
        target.paying = finder.castView(view, R.id.paying, "field 'paying'");
        view = finder.findRequiredView(source, R.id.unRetract, "field 'unRetract'");
        target.unRetract = finder.castView(view, R.id.unRetract, "field 'unRetract'");
        view = finder.findRequiredView(source, R.id.retract, "field 'retract'");
        target.retract = finder.castView(view, R.id.retract, "field 'retract'");
        view = finder.findRequiredView(source, R.id.retractArea, "field 'retractArea'");
        target.retractArea = finder.castView(view, R.id.retractArea, "field 'retractArea'");
        view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
        target.comment = finder.castView(view, R.id.comment, "field 'comment'");
        view = finder.findRequiredView(source, R.id.payedVRetracted, "field 'payedVRetracted'");
        target.payedVRetracted = finder.castView(view, R.id.payedVRetracted, "field 'payedVRetracted'");
        view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
        target.delete = finder.castView(view, R.id.delete, "field 'delete'");
        view = finder.findRequiredView(source, R.id.canceled, "field 'canceled'");
        target.canceled = finder.castView(view, R.id.canceled, "field 'canceled'");
    }

    /**
     * Nulls the same fifteen fields that bind assigns, so the holder's view references can be
     * released; bind must run again before the fields are used.
     */
    @Override
    public void unbind(T target) {
        target.merchantName = null;
        target.status = null;
        target.orders = null;
        target.totalCoinsTag = null;
        target.totalCoins = null;
        target.cancel = null;
        target.pay = null;
        target.paying = null;
        target.unRetract = null;
        target.retract = null;
        target.retractArea = null;
        target.comment = null;
        target.payedVRetracted = null;
        target.delete = null;
        target.canceled = null;
    }
}
